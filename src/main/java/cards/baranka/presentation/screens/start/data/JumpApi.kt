/*
 * Declares the Retrofit endpoints for the start screen, balances, withdrawal tickets, payments and
 * requisites. Each call suspends and returns a ResponseWrapper that holds either the payload or
 * the server's error text. GET calls send their arguments as query parameters, and the
 * @FormUrlEncoded POST calls send them as form fields. create() builds the implementation on a
 * copy of TaxiApi's OkHttpClient. It adds an interceptor that appends phone and customerId to the
 * URL of every request, POSTs included. Moshi parses the responses.
 */
package cards.baranka.presentation.screens.start.data

import cards.baranka.BuildConfig
import cards.baranka.data.dataModels.ApiResponseClientInfo
import cards.baranka.data.dataModels.ApiResponseWidgets
import cards.baranka.data.dataModels.PaymentApplicationResp
import cards.baranka.data.dataModels.TicketDescriptionRes
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.features.payment.data.model.PaymentRes
import cards.baranka.features.paymenttypes.domain.model.PaymentTypeModel
import cards.baranka.features.replenishment.domain.model.TerminalModel
import cards.baranka.features.withdrawal.domain.model.WithdrawInfoModel
import cards.baranka.features.withdrawal.domain.model.WithdrawPreviewModel
import cards.baranka.presentation.screens.balances.data.model.BalanceTransactionRes
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel
import cards.baranka.presentation.utils.getMoshi
import cards.baranka.utility.ResponseWrapper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigDecimal

/**
 * The backend's dashboard, balance, withdrawal, requisite and payment calls.
 */
interface JumpApi {

    /**
     * The coordinates go as lat and lon query parameters; WidgetsInteractor turns the returned
     * widget list into domain models.
     */
    @GET("getStartWidgets")
    suspend fun getStartWidgets(@Query("lat") lat: Double, @Query("lon") lon: Double): ResponseWrapper<ApiResponseWidgets.Widgets>

    /**
     * Returns the raw DriverCardRes records, which BalanceCardMapper converts into
     * BalanceCardModel.
     */
    @GET("getDriverBalances")
    suspend fun getDriverBalances(): ResponseWrapper<List<ApiResponseWidgets.DriverCardRes>>

    /**
     * The card id is sent as the form field bonus_id; the answer is that one card's record.
     */
    @FormUrlEncoded
    @POST("updateCardBalance")
    suspend fun updateCardBalance(@Field("bonus_id") cardId: String): ResponseWrapper<ApiResponseWidgets.DriverCardRes>

    /**
     * bonus_id names the card; offsetDays and limitDays are both counts of days sent as query
     * parameters.
     */
    @GET("getClientTransactions")
    suspend fun getClientTransactions(
        @Query("bonus_id") cardId: String,
        @Query("offsetDays") offsetDays: Int,
        @Query("limitDays") limitDays: Int,
    ): ResponseWrapper<List<BalanceTransactionRes>>

    @GET("getTicketDescription")
    suspend fun getTicketDescription(): ResponseWrapper<TicketDescriptionRes>

    /**
     * The response type is Any, so the body is not read into any model.
     */
    @FormUrlEncoded
    @POST("createTicket")
    suspend fun createTicket(@Field("bonus_id") cardId: String, @Field("amount") amount: BigDecimal): ResponseWrapper<Any>

    /**
     * The card id goes as bonus_id in the query.
     */
    @GET("getWithdrawInfo")
    suspend fun getWithdrawInfo(@Query("bonus_id") cardId: String): ResponseWrapper<WithdrawInfoModel>

    /**
     * Takes the same card id and amount as createTicket, but as query parameters of a GET.
     */
    @GET("getWithdrawPreview")
    suspend fun getWithdrawPreview(@Query("bonus_id") cardId: String, @Query("amount") amount: BigDecimal): ResponseWrapper<WithdrawPreviewModel>

    @GET("getClientTickets")
    suspend fun getClientTickets(): ResponseWrapper<List<PaymentApplicationResp>>

    @GET("getTerminal")
    suspend fun getTerminal(): ResponseWrapper<TerminalModel>

    @FormUrlEncoded
    @POST("initPayment")
    suspend fun initPayment(@Field("terminalId") terminalId: String, @Field("bonus_id") balanceId: String?): ResponseWrapper<PaymentRes>

    /**
     * orderId and status are sent as form fields; the answer is read as the same PaymentRes as
     * initPayment.
     */
    @FormUrlEncoded
    @POST("updatePaymentStatus")
    suspend fun updatePaymentStatus(@Field("orderId") orderId: String, @Field("status") status: String): ResponseWrapper<PaymentRes>

    /**
     * The answer is the client's info as the server returns it after the change.
     */
    @FormUrlEncoded
    @POST("updateClientEmail")
    suspend fun updateClientEmail(@Field("email") email: String): ResponseWrapper<ApiResponseClientInfo.ClientInfo>

    @GET("getPaymentTypes")
    suspend fun getPaymentTypes(): ResponseWrapper<List<PaymentTypeModel>>

    @GET("getRequisites")
    suspend fun getRequisites(): ResponseWrapper<List<RequisiteModel>>

    companion object {
        /**
         * The legacy client's HTTP setup (timeouts, apiKey, deviceId) naming the signed-in driver and park on
         * every call, with Moshi reading the widgets by type.
         */
        fun create(): JumpApi {
            // newBuilder copies the shared client's settings and interceptors, so the changes
            // below do not touch the client TaxiApi itself uses.
            val client = (TaxiApi.provideRetrofit(60).callFactory() as OkHttpClient).newBuilder().apply {
                // Inserted at index 0 so it runs before the copied application interceptors, which
                // then see the URL that already has phone and customerId.
                interceptors().add(0, Interceptor { chain ->
                    val url = chain.request().url.newBuilder()
                        .addQueryParameter("phone", UserInfo.phone)
                        .addQueryParameter("customerId", UserInfo.customerId)
                        .build()
                    // Only the URL is replaced; the method, headers and body of the request stay
                    // as they were.
                    chain.proceed(chain.request().newBuilder().url(url).build())
                })
            }.build()
            // The base URL comes from BuildConfig.API_URL, and the converter uses getMoshi(), the
            // same Moshi that picks the widget classes by type.
            return Retrofit.Builder()
                .baseUrl(BuildConfig.API_URL)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                .build()
                .create(JumpApi::class.java)
        }
    }
}
