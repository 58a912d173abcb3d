/*
 * Turns calls on the Retrofit `JumpTaxiService` into suspend functions that return `RespResult`.
 * `initApiService` must run first, because every request goes through the single `service` it
 * creates. Each method suspends in `suspendCancellableCoroutine` and resumes once from the
 * Retrofit callback. A body with `result` true and a non-null payload becomes `Success`, other
 * answers become `Failure` with the server error or a fixed message, and transport errors mostly
 * become `Error`. Requests read the phone and customer id from `UserInfo`,
 * `loadAppCompanySettings` also writes currency into `CurrencyPref`, and `getCountries` parses a
 * bundled JSON string without any network call.
 */
package cards.baranka.data.server

import android.util.Log
import cards.baranka.data.dataModels.ApiResponse
import cards.baranka.data.dataModels.ApiResponseClientInfo
import cards.baranka.data.dataModels.ApiResponseClientInfo.ClientInfo
import cards.baranka.data.dataModels.ApiResponseContractData
import cards.baranka.data.dataModels.ApiResponseGetAppPages
import cards.baranka.data.dataModels.ApiResponseGetAppPages.Pages
import cards.baranka.data.dataModels.ApiResponseGetClientParks
import cards.baranka.data.dataModels.ApiResponseGetCountries
import cards.baranka.data.dataModels.ApiResponseSettings
import cards.baranka.data.dataModels.ApiResponseSettings.CurrencyHolder
import cards.baranka.data.dataModels.ClientPark
import cards.baranka.data.dataModels.Country
import cards.baranka.data.dataModels.api.ApiResponseAppSettings
import cards.baranka.data.local.CurrencyPref
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.RespResult.Error
import cards.baranka.data.server.RespResult.Failure
import cards.baranka.data.server.RespResult.Success
import cards.baranka.framework.arch.logToCrashlytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Process-wide singleton, so the service and the init flag are shared by every caller.
 */
object NewTaxiApi {

    /**
     * Fixed user-facing text, used by `getAppPages` when no page data comes back.
     */
    private const val EMPTY_DATA_MESSAGE =
        "Не получены данные о страницах. Обратитесь, пожалуйста, в службу поддержки"
    private const val TAG = "TAXI_API"
    /**
     * Assigned only by `initApiService`; calling any request method before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var service: JumpTaxiService
    /**
     * Keeps a repeated `initApiService` call from replacing the existing Retrofit service.
     */
    private var isInitialized: Boolean = false

    fun initApiService() {
        // A second call only logs an error and leaves the first service in place.
        if (isInitialized) {
            Timber.tag(TAG).e("TaxiApi Taxi service already initialized")
            return
        }
        val retrofit = TaxiApi.provideRetrofit(60)
        service = retrofit.create(JumpTaxiService::class.java)
        // Set only after `service` is assigned, so a failure in `create` leaves the object
        // uninitialised.
        isInitialized = true
    }

    /**
     * Sends a null phone or customer id as an empty string, and the coordinates as
     * `Double.toString` text, for example 55.75 becomes "55.75".
     */
    suspend fun getAppPages(latitude: Double, longitude: Double): RespResult<Pages> {
        // The coroutine stays suspended until one of the callback methods below calls `resume`;
        // each branch resumes exactly once.
        return suspendCancellableCoroutine {
            service.getAppPages(UserInfo.phone ?: "", UserInfo.customerId ?: "", latitude.toString(), longitude.toString()).enqueue(
                object : Callback<ApiResponseGetAppPages> {
                    override fun onResponse(call: Call<ApiResponseGetAppPages>, response: Response<ApiResponseGetAppPages>) {
                        // Retrofit gives a null body for non-2xx HTTP responses, so those fall
                        // into the `EMPTY_DATA_MESSAGE` branch as well.
                        val body = response.body()

                        if (body != null) {
                            if (body.response != null && body.result) {
                                it.resume(Success(body.response!!))
                            } else {
                                // A missing payload always yields the fixed message, even when
                                // `result` is true; a payload with `result` false yields the
                                // server's `error` text.
                                val errText =
                                    when {
                                        body.response == null -> EMPTY_DATA_MESSAGE
                                        else -> body.error
                                    }
                                it.resume(Failure(errText))
                            }
                        } else {
                            it.resume(Failure(EMPTY_DATA_MESSAGE))
                        }
                    }
                    // Transport or conversion failures keep the `Throwable` so callers can tell
                    // them apart from server-side refusals.
                    override fun onFailure(call: Call<ApiResponseGetAppPages>, t: Throwable) {
                        it.resume(RespResult.Error(t))
                    }
                }
            )
        }
    }

    /**
     * Uses the phone passed in rather than `UserInfo.phone`, but still takes the customer id from
     * `UserInfo`.
     */
    suspend fun getClientInfo(phone: String): RespResult<ClientInfo> {
        return suspendCancellableCoroutine {
            service
                .getClientInfo(phone, UserInfo.customerId ?: "")
                .enqueue(
                    object : Callback<ApiResponseClientInfo> {
                        override fun onResponse(call: Call<ApiResponseClientInfo>, response: Response<ApiResponseClientInfo>) {
                            val body = response.body()
                            if (body?.response != null && body.result) {
                                // Records the received client data in the Crashlytics log before
                                // handing it to the caller.
                                FirebaseCrashlytics.getInstance().log("getClientInfo response ${body.response}")
                                it.resume(Success(body.response!!))
                            } else {
                                // A missing payload gives a fixed "no client info" message;
                                // otherwise the server error text is used.
                                val msg = if (body?.response == null) "Нет информации о клиенте" else body.error
                                it.resume(Failure(msg))
                            }
                        }

                        override fun onFailure(call: Call<ApiResponseClientInfo>, t: Throwable) {
                            it.resume(RespResult.Error(t))
                        }
                    }
                )
        }
    }

    /**
     * On success, the currency code and symbol are stored in `CurrencyPref` before the caller
     * resumes, so they are already updated when this returns.
     */
    suspend fun loadAppCompanySettings(phone: String): RespResult<CurrencyHolder> {
        return suspendCancellableCoroutine {
            service.getAppCompanySettings(phone, UserInfo.customerId ?: "").enqueue(object : Callback<ApiResponseSettings> {
                override fun onResponse(call: Call<ApiResponseSettings>, response: Response<ApiResponseSettings>) {
                    val body = response.body()
                    if (body?.response != null && body.result) {
                        // Assumes the settings payload carries a `currency` object; these lines
                        // dereference it with `!!`.
                        CurrencyPref.code = body.response!!.currency!!.code
                        CurrencyPref.symbol = body.response!!.currency!!.symbol
                        it.resume(Success(body.response!!))
                    } else {
                        // With no body, or with `result` false, the failure message is the server
                        // error or an empty string.
                        it.resume(Failure(body?.error ?: ""))
                    }
                }

                // Unlike the other methods, a network failure is reported as `Failure` with the
                // exception's localized message, not as `Error`.
                override fun onFailure(call: Call<ApiResponseSettings>, t: Throwable) {
                    it.resume(Failure(t.localizedMessage ?: ""))
                }
            })
        }
    }

    /**
     * `UserInfo.customerId` must be set; a null value throws before the request is created.
     */
    suspend fun getAgentContractData(contractId: String): RespResult<ApiResponseContractData.Response> {
        return suspendCancellableCoroutine {
            service
                .getAgentContractData(UserInfo.phone ?: "", UserInfo.customerId!!, contractId)
                .enqueue(
                    object : Callback<ApiResponseContractData> {
                        override fun onResponse(call: Call<ApiResponseContractData>, response: Response<ApiResponseContractData>) {
                            val result = response.body()
                            if (result != null) {
                                // When `result` is false, the server error is returned even if a
                                // payload is present; when `result` is true but the payload is
                                // null, the same error text is used.
                                if (!result.result)
                                    it.resume(Failure(result.error))
                                else it.resume(result.response?.let { response -> Success(response) } ?: Failure(result.error))
                            } else {
                                // A missing body, for example after an HTTP error status, gives a
                                // failure with an empty message.
                                it.resume(Failure(""))
                            }
                        }

                        override fun onFailure(call: Call<ApiResponseContractData>, t: Throwable) {
                            // Logs the transport failure under `TAG` before resuming with `Error`.
                            Timber.tag(TAG).e("CONTRACT_DATA ERROR: ${t.localizedMessage}")
                            it.resume(Error(t))
                        }
                    }
                )
        }
    }

    /**
     * Returns only the agreement text from the `auth` section of the app settings; the rest of the
     * payload is dropped.
     */
    suspend fun appSettings(): RespResult<String> {
        return suspendCancellableCoroutine {
            service.getAppSettings().enqueue(object : Callback<ApiResponseAppSettings> {
                override fun onResponse(call: Call<ApiResponseAppSettings>, response: Response<ApiResponseAppSettings>) {
                    val body = response.body()
                    if (body != null) {
                        // `ApiResponseAppSettings` exposes its fields through accessor methods, so
                        // they are called here rather than read as properties.
                        if (body.result()) {
                            if (body.response() != null) {
                                it.resume(Success(body.response()!!.auth.agreementContent))
                            } else {
                                it.resume(Failure(body.error() ?: ""))
                            }
                        } else {
                            it.resume(Failure(body.error() ?: ""))
                        }
                    } else {
                        it.resume(Failure(""))
                    }
                }

                override fun onFailure(call: Call<ApiResponseAppSettings>, t: Throwable) {
                    it.resume(Error(t))
                }
            })
        }
    }

    /**
     * The auto-registration flag is sent as the string "1" or "0".
     */
    suspend fun getClientParks(phone: String, isAutoReg: Boolean): RespResult<List<ClientPark>> {
        return suspendCancellableCoroutine {
            service
                .getClientParks(phone, if (isAutoReg) "1" else "0")
                .enqueue(
                    object : Callback<ApiResponseGetClientParks> {
                        override fun onResponse(call: Call<ApiResponseGetClientParks>, response: Response<ApiResponseGetClientParks>) {
                            val body = response.body()
                            if (body != null) {
                                val parks = body.response

                                // An empty list also counts as failure: `result` true with `[]`
                                // gives `Failure(body.error)`, while a null list gives the fixed
                                // "park list is empty" text.
                                if (!body.result || parks == null || parks.isEmpty()) {
                                    it.resume(Failure(if (parks == null) "Список парков пуст" else body.error))
                                } else {
                                    it.resume(Success(parks))
                                }
                            } else {
                                it.resume(Failure(""))
                            }
                        }

                        override fun onFailure(call: Call<ApiResponseGetClientParks>, t: Throwable) {
                            it.resume(Error(t))
                        }
                    }
                )
        }
    }

    /**
     * `fields` must not be null, since `!!` throws before the request is made; the phone falls
     * back to an empty string.
     */
    suspend fun validateContract(fields: JSONArray?): RespResult<Unit> {
        return suspendCancellableCoroutine {
            service
                .validateContract(fields!!, UserInfo.phone ?: "")
                .enqueue(
                    object : Callback<ApiResponse> {
                        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                            val body = response.body()
                            if (body != null) {
                                // Only the `result` flag matters here, and any payload is ignored.
                                if (body.result) {
                                    it.resume(Success(Unit))
                                } else {
                                    it.resume(Failure(body.error))
                                }
                            } else {
                                it.resume(Failure(""))
                            }
                        }

                        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                            it.resume(Error(t))
                        }
                    }
                )
        }
    }

    /**
     * Picks the endpoint from the attachments: with no files it calls `processContract`, otherwise
     * `processAgentContract` with one multipart part per file.
     */
    suspend fun processAgentContract(fields: String, contractId: String, files: List<File>): RespResult<Unit> {
        return suspendCancellableCoroutine {
            val call = if (files.isEmpty()) {
                service.processContract(UserInfo.phone ?: "", UserInfo.customerId ?: "", fields, contractId)
            } else {
                val parts = ArrayList<MultipartBody.Part>()
                // Each part is named after its file, so `a.jpg` and `b.pdf` become two parts named
                // "a.jpg" and "b.pdf".
                for (file in files) {
                    parts.add(prepareFilePart(file.name, file))
                }

                service.processAgentContract(UserInfo.phone ?: "", UserInfo.customerId ?: "", fields, contractId, parts)
            }

            // Both request variants return `Call<ApiResponse>`, so one callback handles either.
            call.enqueue(
                object : Callback<ApiResponse> {
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        val body = response.body()
                        if (body != null) {
                            // Success carries no data; only the server's `result` flag decides the
                            // outcome.
                            if (body.result) it.resume(Success(Unit))
                            else {
                                it.resume(RespResult.Failure(body.error))
                            }
                        } else {
                            it.resume(Failure(""))
                        }
                    }
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        it.resume(RespResult.Error(t))
                    }
                }
            )
        }
    }

    /**
     * Wraps the file with the wildcard media type, so no content type is derived from the file;
     * OkHttp reads the file contents only when the request body is written.
     */
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody("*/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    /**
     * No request is sent; the bundled JSON is parsed and the coroutine resumes inside the block
     * itself.
     */
    suspend fun getCountries(): RespResult<List<Country>> {
        return suspendCancellableCoroutine {
            // The country list is bundled in the app instead of being requested from the server
            val countriesJson =
                "\n" +
                        "            {\"result\":true,\"error\":\"\",\"error_type\":null,\"response\":{\"countries\":[{\"countryId\":4,\"countryName\":\"Россия\",\"phoneCode\":\"7\",\"maxLength\":10,\"sort\":5},{\"countryId\":9,\"countryName\":\"Казахстан\",\"phoneCode\":\"7\",\"maxLength\":10,\"sort\":15}]}}\n" +
                        "        "
            // Parsed with a new `Gson` instance into the same response type that a server reply
            // would use.
            val countries = Gson().fromJson<ApiResponseGetCountries>(countriesJson, ApiResponseGetCountries::class.java)
            try {
                // Success needs both `result` true and a non-null country list.
                if (countries != null && countries.result && countries.countries != null) {
                    it.resume(Success(countries.countries!!))
                } else {
                    // A null parse result or a null list gives the fixed "country list is empty"
                    // text; otherwise the `error` field of the parsed JSON is used.
                    it.resume(Failure(if (countries == null || countries.countries == null) "Список стран пуст" else countries.error))
                }
            } catch (e: Exception) {
                // Exceptions raised while checking or resuming are logged to Crashlytics at error
                // level and reported as the empty-list failure.
                logToCrashlytics(Log.ERROR, TAG, "Failed to get countries, cause: ${e.message}")
                it.resume(Failure("Список стран пуст"))
            }
        }
    }
}
