/*
 * Wraps a Retrofit service with static methods that call the taxi backend and translate each reply
 * into calls on a matching callback interface. initApiService must run once before any other
 * method, because every call method uses the shared static service field it fills. provideRetrofit
 * builds the OkHttp client: an interceptor adds the key, device id and version to every request,
 * and debug builds also get inspection and body logging. Each call method queues its request
 * asynchronously and then sends success, fail or error to the callback. Phone and customer id are
 * often read from UserInfo instead of being passed in.
 */
package cards.baranka.data.server;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cards.baranka.BuildConfig;
import cards.baranka.JumpApplication;
import cards.baranka.data.callbacks.ICallbackAddRequisite;
import cards.baranka.data.callbacks.ICallbackBase;
import cards.baranka.data.callbacks.ICallbackClientCards;
import cards.baranka.data.callbacks.ICallbackCreateClientCheck;
import cards.baranka.data.callbacks.ICallbackGetClientCheck;
import cards.baranka.data.callbacks.ICallbackGetContactsUrl;
import cards.baranka.data.callbacks.ICallbackNews;
import cards.baranka.data.callbacks.ICallbackOtpVerification;
import cards.baranka.data.callbacks.ICallbackParks;
import cards.baranka.data.callbacks.ICallbackReferralInfo;
import cards.baranka.data.callbacks.ICallbackRegistrationFields;
import cards.baranka.data.callbacks.ICallbackRegistrationGetAutoReg;
import cards.baranka.data.callbacks.ICallbackRemoveClientCheck;
import cards.baranka.data.callbacks.ICallbackUserRegisterWithAuth;
import cards.baranka.data.callbacks.ICallbackValidateRegistration;
import cards.baranka.data.callbacks.IScenarioCallback;
import cards.baranka.data.dataModels.ApiAuthScenario;
import cards.baranka.data.dataModels.ApiResponse;
import cards.baranka.data.dataModels.ApiResponseClientCards;
import cards.baranka.data.dataModels.ApiResponseCreateClientCheck;
import cards.baranka.data.dataModels.ApiResponseGetClientCheck;
import cards.baranka.data.dataModels.ApiResponseGetClientParks;
import cards.baranka.data.dataModels.ApiResponseGetContactsUrl;
import cards.baranka.data.dataModels.ApiResponseGetRegistrationFields;
import cards.baranka.data.dataModels.ApiResponseNews;
import cards.baranka.data.dataModels.ApiResponseReferralInfo;
import cards.baranka.data.dataModels.ApiResponseRegistrationGetAutoReg;
import cards.baranka.data.dataModels.ClientPark;
import cards.baranka.data.dataModels.UserRegister;
import cards.baranka.data.local.DeviceInfo;
import cards.baranka.data.local.UserInfo;
import cards.baranka.utility.UtilsKt;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import java.util.Arrays;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Stateless facade over a single JumpTaxiService instance; every public method is static and
 * returns nothing, so results arrive only through the callback argument, and on the main thread
 * because of the executor set in provideRetrofit.
 */
public class TaxiApi {

    /**
     * Base URL for all Retrofit calls, taken from the build configuration so each build variant
     * can target its own server.
     */
    public static final String API_URL = BuildConfig.API_URL;
    /**
     * Added by the interceptor as the apiKey query parameter on every outgoing request.
     */
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Sent as the v query parameter by the interceptor on every request except the two requisite
     * endpoints it skips.
     */
    public static final String API_VERSION = "1.39";
    private final static String EMPTY_DATA_MESSAGE = "Не получены данные о страницах. Обратитесь, пожалуйста, в службу поддержки";
    /**
     * Header read when a response has no parsable body; its value is passed on as an integer to
     * the timeoutError callbacks.
     */
    private final static String RETRY_AFTER_HEADER_KEY = "Retry-After";
    /**
     * Timber tag shared by the HTTP logger and the requisite diagnostics below.
     */
    private static final String TAG = "TAXI_API";

    /**
     * Null until initApiService runs; every call method dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    private static JumpTaxiService service = null;
    /**
     * Guard that makes initApiService a one-time operation; later calls only log and keep the
     * first service.
     */
    private static boolean isInitialized = false;

    /**
     * Builds the service with a 60 second timeout; a second call is ignored, so a different
     * timeout cannot be applied through this method afterwards.
     */
    public static void initApiService() {
        if (isInitialized) {
            Timber.tag(TAG).e("TaxiApi Taxi service already initialized");
            return;
        }
        service = provideRetrofit(60).create(JumpTaxiService.class);
        isInitialized = true;
    }

    /**
     * Public so other code can build a Retrofit with its own timeout; the same interceptors and
     * main-thread executor are applied whatever the timeout is.
     */
    public static Retrofit provideRetrofit(long timeout) {
        // The timeout, in seconds, is applied separately to connect, read and write, so a request
        // can take up to timeout seconds in each phase, not timeout seconds overall.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        // Routes OkHttp log lines into Timber under TAG; used only when the debug logging
        // interceptor is built with it.
        HttpLoggingInterceptor.Logger logger = message -> Timber.tag(TAG).i(message);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including form data and uploaded
        // files, which is why it is added only for debuggable builds.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Registered first, so the Chucker and logging interceptors added later see the request
        // after the key, device id and version parameters have been added.
        builder.addInterceptor(chain -> {
            final Request request = chain.request();

            // The query parameters are appended to the request's existing URL, so parameters that
            // the service method already set stay in place.
            HttpUrl.Builder baseUrl = request.url().newBuilder()
                    .addQueryParameter("apiKey", API_KEY);
            Request.Builder headerRequest = request.newBuilder();
            headerRequest.addHeader("User-Agent", "sample-driver/2.11 (app.example; build:2.11; Android)");
            // Device id comes from the DeviceInfo singleton at request time, so it is read fresh
            // for each call rather than fixed when the client is built.
            baseUrl.addQueryParameter("deviceId", DeviceInfo.INSTANCE.getDeviceId());
            // The URL string used for the checks below is the original one, before the added
            // parameters, and contains() matches anywhere in it, path or query.
            final String url = request.url().toString();
            // requisite endpoints are sent without the API version parameter
            if (!url.contains("updateBDriverRequisite") && !url.contains("addBDriverRequisite")) {
                baseUrl.addQueryParameter("v", API_VERSION);
            }
            // Only requests whose URL contains userRegister carry the Device-Model header with the
            // name from UtilsKt.getDeviceName.
            if (url.contains("userRegister")) {
                headerRequest.addHeader("Device-Model", UtilsKt.getDeviceName());
            }
            // The changed URL is set on the same builder that holds the added headers, so both
            // changes reach the next interceptor together.
            Request newRequest = headerRequest.url(baseUrl.build()).build();
            return chain.proceed(newRequest);
        });
        // The FLAG_DEBUGGABLE bit gates Chucker and body logging, so release builds send requests
        // with only the parameter-adding interceptor.
        if (isDebuggableBuild()) {
            builder.addInterceptor(new ChuckerInterceptor(JumpApplication.Companion.getApplicationContext()));
            builder.addInterceptor(logging);
        }

        // Gson converts JSON bodies into the ApiResponse model classes; the callback executor
        // posts each Retrofit callback to the main looper, so callbacks can update UI directly.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Checks the debuggable bit of the running application's flags; it is nonzero only when that
     * bit is set.
     */
    private static boolean isDebuggableBuild() {
        return (JumpApplication.Companion.getApplicationContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Never reports an error: a missing body, a missing scenario, any value other than call, and a
     * network failure all end in SMS. For example "Call" or "CALL" give CALL, while "sms", "voice"
     * or a timeout give SMS.
     */
    public static void getAuthScenario(final IScenarioCallback callback) {
        Call<ApiAuthScenario> apiCall = service.getAuthScenario();
        apiCall.enqueue(new Callback<ApiAuthScenario>() {

            @Override
            public void onResponse(@NotNull Call<ApiAuthScenario> call, @NotNull Response<ApiAuthScenario> response) {
                ApiAuthScenario apiResponse = response.body();
                // Retrofit returns a null body for non-2xx responses, so an HTTP error status also
                // falls through to SMS here.
                if (apiResponse == null || apiResponse.getScenario() == null) {
                    callback.onComplete(AuthScenario.SMS);
                    return;
                }
                if (apiResponse.getScenario().equalsIgnoreCase("call")) {
                    callback.onComplete(AuthScenario.CALL);
                    return;
                }
                callback.onComplete(AuthScenario.SMS);
            }

            @Override
            public void onFailure(Call<ApiAuthScenario> call, Throwable t) {
                callback.onComplete(AuthScenario.SMS);
            }

        });
    }

    /**
     * withHabit is unboxed, so passing null throws a NullPointerException before any request is
     * sent; true is sent as "1" and false as "0".
     */
    public static void getClientParks(String phone, Boolean withHabit, final ICallbackParks callback) {
        service.getClientParks(phone, withHabit ? "1" : "0").enqueue(new Callback<ApiResponseGetClientParks>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseGetClientParks> call, @NotNull Response<ApiResponseGetClientParks> response) {
                ApiResponseGetClientParks body = response.body();
                if (body == null) {
                    callback.fail("");
                    return;
                }
                List<ClientPark> parksList = body.response;
                // One check covers three cases: a result of false, a null list, or an empty list.
                // Only a null list gets the fixed message; an empty list with a result of true
                // still fails, carrying whatever error text the server sent.
                if (!body.getResult() || parksList == null || parksList.isEmpty()) {
                    callback.fail(parksList == null ? "Список парков пуст" : body.getError());
                    return;
                }
                callback.Success(parksList);
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseGetClientParks> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    public static void userRegister(String phone, String auth, final ICallbackUserRegisterWithAuth iGetResponse, int scenario) {
        // A nonzero scenario picks the three-argument overload and zero picks the two-argument
        // one, so the server receives the scenario value only when it is not 0.
        Call<UserRegister> call = (scenario != 0) ? service.userRegister(phone, auth, scenario) : service.userRegister(phone, auth);
        // A null body, which Retrofit gives for non-2xx replies, is treated as rate limiting when
        // a Retry-After header is present; its value is parsed as whole seconds, for example "30"
        // becomes timeoutError(30).
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<UserRegister> call, @NonNull Response<UserRegister> response) {
                UserRegister r = response.body();
                if (r != null) {
                    if (r.getResult()) {
                        if (r.getResponse() != null) {
                            // SMS verification is reported as needed only when the field is
                            // present and equals 1; a value of 0, 2 or null gives Success(false).
                            iGetResponse.Success(r.getResponse().getNeedSmsVerification() != null && r.getResponse().getNeedSmsVerification() == 1);
                        }
                    } else {
                        // Passes both the server's error text and its error type, so the caller
                        // can tell error kinds apart and not just show the message.
                        iGetResponse.error(r.getError(), r.getErrorType());
                    }
                } else {
                    String header = response.headers().get(RETRY_AFTER_HEADER_KEY);
                    if (header != null) {
                        iGetResponse.timeoutError(Integer.parseInt(header));
                    } else {
                        iGetResponse.fail(null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserRegister> call, @NonNull Throwable t) {
                iGetResponse.error(t);
            }
        });
    }

    /**
     * Checks the one-time code for the phone number; the reply is handled the same way as in
     * userRegister, including the Retry-After timeout path.
     */
    public static void userConfirm(String phone, String code, final ICallbackOtpVerification callback) {
        service.userConfirm(phone, code).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse body = response.body();
                if (body != null) {
                    if (body.getResult()) {
                        callback.success();
                    } else {
                        // When the server rejects the code, the caller gets this fixed message and
                        // the server's own error text is not passed on.
                        callback.fail("Неверный код. Попробуйте еще раз");
                    }
                } else {
                    String header = response.headers().get(RETRY_AFTER_HEADER_KEY);
                    if (header != null) {
                        callback.timeoutError(Integer.parseInt(header));
                    } else {
                        callback.fail(null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * The customer id is taken from UserInfo at call time, so it must already be stored there
     * before balances are requested.
     */
    public static void getBDriverBalances(String phone, final ICallbackClientCards callback) {
        service.getBDriverBalances(phone, UserInfo.INSTANCE.getCustomerId()).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseClientCards> call, @NotNull Response<ApiResponseClientCards> response) {
                ApiResponseClientCards body = response.body();
                // The fail message depends on which check failed: the server's error is used only
                // when body and response are both present, which means result was false. A body
                // with result false and a null response gets the fixed fallback text instead.
                if (body == null || body.getResponse() == null || !body.getResult()) {
                    callback.fail(body != null && body.getResponse() != null ? body.getError() : "Нет информации о карте");
                    return;
                }
                callback.Success(body.getResponse());
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseClientCards> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Same body checks and message choice as getBDriverBalances, with its own fallback text; the
     * customer id is again read from UserInfo.
     */
    public static void getReferralInfo(String phone, final ICallbackReferralInfo callback) {
        service.getReferralInfo(phone, UserInfo.INSTANCE.getCustomerId()).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseReferralInfo> call, @NotNull Response<ApiResponseReferralInfo> response) {
                ApiResponseReferralInfo body = response.body();
                if (body == null || body.getResponse() == null || !body.getResult()) {
                    callback.fail(body != null && body.getResponse() != null ? body.getError() : "Нет информации о ссылке");
                    return;
                }
                callback.Success(body.getResponse());
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseReferralInfo> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Amount and requisite are passed as strings exactly as given; the customer id comes from
     * UserInfo. Failures use the same rule of server error or fallback as the balance call.
     */
    public static void createBClientCheck(String phone, String bonus_id, String amount, String requisite, final ICallbackCreateClientCheck callback) {
        service.createBClientCheck(phone, UserInfo.INSTANCE.getCustomerId(), bonus_id, amount, requisite).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseCreateClientCheck> call, @NotNull Response<ApiResponseCreateClientCheck> response) {
                ApiResponseCreateClientCheck body = response.body();
                if (body == null || body.getResponse() == null || !body.getResult()) {
                    callback.fail(body != null && body.getResponse() != null ? body.getError() : "Невозможно создать чек");
                    return;
                }
                callback.Success(body.getResponse());
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseCreateClientCheck> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Unlike the other check calls, this one sends no customer id, only phone, bonus id and check
     * identifier.
     */
    public static void getBClientCheck(String phone, String bonus_id, String check, final ICallbackGetClientCheck callback) {
        service.getBClientCheck(phone, bonus_id, check).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseGetClientCheck> call, @NotNull Response<ApiResponseGetClientCheck> response) {
                ApiResponseGetClientCheck body = response.body();
                if (body == null || body.getResponse() == null || !body.getResult()) {
                    callback.fail(body != null && body.getResponse() != null ? body.getError() : "Невозможно отобразить чек");
                    return;
                }
                callback.Success(body.getResponse());
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseGetClientCheck> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Removes a check using the customer id from UserInfo; success carries no data.
     */
    public static void removeBClientCheck(String phone, String check, final ICallbackRemoveClientCheck callback) {
        service.removeBClientCheck(phone, UserInfo.INSTANCE.getCustomerId(), check).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
                ApiResponse body = response.body();
                // Any failed removal, null body or result false, gets the same fixed English
                // message and drops the server's error text.
                if (body == null || !body.getResult()) {
                    callback.fail("remove Client Check Error");
                    return;
                }
                callback.Success();
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Sends the stored phone and customer id from UserInfo together with the phone argument, which
     * the service takes as a separate parameter; bank_id is an int here but a String in
     * updateRequisiste.
     */
    public static void addRequisite(String phone, String token, JSONObject requisite_json, final String requisite_id, final int bank_id, final ICallbackAddRequisite callback) {
        // The argument order here, JSON then bank id then requisite id, differs from
        // updateRequisite's order; it must match the JumpTaxiService signature, so reordering
        // parameters silently swaps values.
        Call<ApiResponse> call = service.addRequisite(UserInfo.INSTANCE.getPhone(), UserInfo.INSTANCE.getCustomerId(), phone, token, requisite_json, bank_id, requisite_id, "1.70");
        Timber.tag(TAG).e("addRequisite  UserInfo.INSTANCE.getCustomerId() " + UserInfo.INSTANCE.getCustomerId());
        call.enqueue(new Callback<>() {


            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
                // A null body gives fail with an empty string, so callers cannot tell a non-2xx
                // status apart from a server that sent no error text.
                ApiResponse r = response.body();
                Timber.tag(TAG).e("addRequisite  onResponse ");
                if (r != null) {


                    if (r.getResult()) {
                        Timber.tag(TAG).e("addRequisite  r.getResult() ");
                        callback.success();
                    } else {
                        callback.fail(r.getError());
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                Timber.tag(TAG).e("addRequisite  onFailure " + t);
                callback.error(t);
            }
        });
    }


    /**
     * Updates an existing requisite; actual is passed through as an int flag and the same fixed
     * string argument as in addRequisite is sent.
     */
    public static void updateRequisiste(String phone, String token, final String requisite_id, JSONObject requisite_json, final String bank_id, final int actual, final ICallbackAddRequisite callback) {
        // Parameter order here is requisite id, JSON, actual, bank id, which is not the order used
        // by addRequisite.
        Call<ApiResponse> call = service.updateRequisite(UserInfo.INSTANCE.getPhone(), UserInfo.INSTANCE.getCustomerId(), phone, token, requisite_id, requisite_json, actual, bank_id, "1.70");
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
                ApiResponse r = response.body();
                if (r != null) {
                    if (r.getResult()) {
                        callback.success();
                    } else {
                        callback.fail(r.getError());
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Needs only the requisite id; the phone and customer id of the current user come from
     * UserInfo.
     */
    public static void removeRequisiste(String requisite_id, final ICallbackAddRequisite callback) {
        Call<ApiResponse> call = service.removeRequisite(UserInfo.INSTANCE.getPhone(), UserInfo.INSTANCE.getCustomerId(), requisite_id);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
                ApiResponse r = response.body();
                if (r != null) {
                    if (r.getResult()) {
                        callback.success();
                    } else {
                        callback.fail(r.getError());
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Requests the first set of registration fields for the stored customer; any failure other
     * than a network error gives fail with an empty string, so the server's message never reaches
     * the caller.
     */
    public static void getRegistrationFields(final ICallbackRegistrationFields callback) {
        Call<ApiResponseGetRegistrationFields> call = service.getRegistrationFields(UserInfo.INSTANCE.getCustomerId());
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseGetRegistrationFields> call, @NotNull Response<ApiResponseGetRegistrationFields> response) {
                ApiResponseGetRegistrationFields r = response.body();
                if (r != null) {
                    if (r.getResult()) {
                        // Passes the field list and the auto-registration flag, both read from the
                        // nested response object.
                        callback.Success(r.response.fields, r.response.isAutoRegistration());
                    } else {
                        callback.fail("");
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseGetRegistrationFields> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }

    /**
     * Overload that sends the inputs already entered, so the server can return the next set of
     * fields; the reply is cleaned before being passed on.
     */
    public static void getRegistrationFields(JSONArray prevInputs, final ICallbackRegistrationFields callback) {
        Call<ApiResponseGetRegistrationFields> call = service.getRegistrationFields(UserInfo.INSTANCE.getCustomerId(), prevInputs);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseGetRegistrationFields> call, @NotNull Response<ApiResponseGetRegistrationFields> response) {
                ApiResponseGetRegistrationFields r = response.body();
                if (r != null) {
                    if (r.getResult()) {
                        // drop null entries from the option lists
                        for (ApiResponseGetRegistrationFields.Field e : r.response.fields) {
                            if (e.values != null) {
                                // For example values ["A", null, "B"] become ["A", "B"]; the array
                                // is replaced in place on the field object that is then given to
                                // Success.
                                e.values = Arrays.stream(e.values).filter(Objects::nonNull).toArray(String[]::new);
                            }
                        }
                        callback.Success(r.response.fields, r.response.isAutoRegistration());
                    } else {
                        callback.fail("");
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseGetRegistrationFields> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Sends the entered inputs for server-side checks only; no data is returned on success.
     */
    public static void validateRegistration(JSONArray prevInputs, final ICallbackValidateRegistration callback) {
        Call<ApiResponse> call = service.validateRegistration(prevInputs);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
                ApiResponse r = response.body();
                // A null body gets a fixed message, while a server rejection passes on the
                // server's own error text.
                if (r == null) {
                    callback.fail("Что-то пошло не так");
                    return;
                }
                if (r.getResult()) callback.Success();
                else callback.fail(r.getError());
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Builds a multipart request with one file part per file plus a single part holding the form
     * data as a JSON string; an empty file list sends only the form data.
     */
    public static void processBRegistration(String phone, JSONArray formData, List<File> files, final ICallbackRegistrationGetAutoReg callback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each part's field name and file name are both the file's own name, so two files with the
        // same name produce two parts with the same field name.
        for (File file : files) parts.add(TaxiApi.prepareFilePart(file.getName(), file));
        // The JSONArray is serialized with toString, giving compact JSON text sent as the body of
        // one part.
        RequestBody requestBody = createPartFromString(formData.toString());

        Call<ApiResponseRegistrationGetAutoReg> call = service.processBRegistration(phone, requestBody, parts);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseRegistrationGetAutoReg> call, @NotNull Response<ApiResponseRegistrationGetAutoReg> response) {
                ApiResponseRegistrationGetAutoReg r = response.body();
                if (r != null) {
                    if (r.getResult()) {
                        callback.Success(r.getResponse());
                    } else {
                        callback.fail(r.getError());
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseRegistrationGetAutoReg> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }

    /**
     * Wraps plain text as a request body tagged with the multipart/form-data media type.
     */
    @NotNull
    private static RequestBody createPartFromString(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    @NotNull
    private static MultipartBody.Part prepareFilePart(String name, File file) {
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("*/*"),
                file
        );
        // The name parameter becomes the form field name, while the filename in the part header is
        // always file.getName().
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }


    /**
     * Reports only failures: a successful registration of the push token calls nothing on the
     * callback.
     */
    public static void registerClientPushToken(String push_token, final ICallbackBase callback) {
        Call<ApiResponse> call = service.registerClientPushToken(UserInfo.INSTANCE.getPhone(), UserInfo.INSTANCE.getCustomerId(), push_token);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
                ApiResponse r = response.body();
                if (r != null) {
                    // The callback is told only when result is false, carrying the server's error
                    // text.
                    if (!r.getResult()) {
                        callback.fail(r.getError());
                    }
                } else {
                    callback.fail("");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * A missing body gives an empty message; a false result or missing news list gives the
     * server's error text.
     */
    public static void getNews(final ICallbackNews callback) {
        service.getNews(UserInfo.INSTANCE.getPhone(), UserInfo.INSTANCE.getCustomerId()).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseNews> call, @NotNull Response<ApiResponseNews> response) {
                ApiResponseNews body = response.body();
                if (body == null) {
                    callback.fail("");
                    return;
                }
                if (!body.getResult() || body.response == null) {
                    callback.fail(body.getError());
                    return;
                }
                callback.Success(body.response);
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseNews> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }


    /**
     * Sends the logout request for the stored phone and customer id; both the reply and any
     * failure are ignored, so callers get no signal either way.
     */
    public static void userLogout() {
        service.userLogout(UserInfo.INSTANCE.getPhone(), UserInfo.INSTANCE.getCustomerId()).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {

            }

            @Override
            public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {

            }
        });
    }


    /**
     * Gets the contacts URL; only the url field of the response reaches the success callback.
     */
    public static void getCustomerContacts(final ICallbackGetContactsUrl callback) {
        service.getContactsUrl().enqueue(new Callback<>() {
            @Override
            public void onResponse(@NotNull Call<ApiResponseGetContactsUrl> call, @NotNull Response<ApiResponseGetContactsUrl> response) {
                ApiResponseGetContactsUrl body = response.body();
                if (body == null) {
                    callback.fail("");
                    return;
                }
                if (!body.getResult() || body.response == null) {
                    callback.fail(body.getError());
                    return;
                }
                // Reached only when result is true and response is present; the url inside may
                // still be null and is passed on as it is.
                callback.success(body.response.url);
            }

            @Override
            public void onFailure(@NotNull Call<ApiResponseGetContactsUrl> call, @NotNull Throwable t) {
                callback.error(t);
            }
        });
    }

    /**
     * Result type of getAuthScenario, which returns SMS for every case except a scenario equal to
     * call, ignoring case.
     */
    public enum AuthScenario {CALL, SMS}
}
