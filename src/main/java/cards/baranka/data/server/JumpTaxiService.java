/*
 * Declares the backend calls for sign-in, parks and contracts, balances and receipts, requisites,
 * registration forms, news, push tokens and logout, each as a Retrofit Call that sends nothing
 * until it is executed or enqueued. Many calls name the driver by phone together with customerId.
 * The two userRegister methods share one path, as do the two getRegistrationFields methods, and
 * they differ only in what they send. Retrofit turns JSONArray and JSONObject arguments into their
 * toString() text, and leaves out any query or form value that is null.
 */
package cards.baranka.data.server;

import java.util.List;

import cards.baranka.data.dataModels.ApiAuthScenario;
import cards.baranka.data.dataModels.ApiResponse;
import cards.baranka.data.dataModels.ApiResponseClientCards;
import cards.baranka.data.dataModels.ApiResponseClientInfo;
import cards.baranka.data.dataModels.ApiResponseContractData;
import cards.baranka.data.dataModels.ApiResponseCreateClientCheck;
import cards.baranka.data.dataModels.ApiResponseGetAppPages;
import cards.baranka.data.dataModels.ApiResponseGetClientCheck;
import cards.baranka.data.dataModels.ApiResponseGetClientParks;
import cards.baranka.data.dataModels.ApiResponseGetContactsUrl;
import cards.baranka.data.dataModels.ApiResponseGetRegistrationFields;
import cards.baranka.data.dataModels.ApiResponseNews;
import cards.baranka.data.dataModels.ApiResponseReferralInfo;
import cards.baranka.data.dataModels.ApiResponseRegistrationGetAutoReg;
import cards.baranka.data.dataModels.ApiResponseSettings;
import cards.baranka.data.dataModels.UserRegister;
import cards.baranka.data.dataModels.api.ApiResponseAppSettings;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Reads are GET with query parameters, changes are form POSTs (multipart
 * where files go along); JSON arguments travel as their text. TaxiApi's client adds apiKey,
 * deviceId and v to every URL, but for the requisite calls, which send their own v.
 */
public interface JumpTaxiService {

    /**
     * Latitude and longitude travel as text; a null location is simply left out of the URL, so the
     * backend gets no position rather than an empty one.
     */
    @GET("getAppPages")
    Call<ApiResponseGetAppPages> getAppPages(@Query("phone") String phone, @Query("customerId") String customerId,
                                             @Query("latitude") String latitude, @Query("longitude") String longitude);

    @GET("getClientInfo")
    Call<ApiResponseClientInfo> getClientInfo(@Query("phone") String phone, @Query("customerId") String customerId);

    @GET("getAppCompanySettings")
    Call<ApiResponseSettings> getAppCompanySettings(@Query("phone") String phone, @Query("customerId") String customerId);

    @GET("getAgentContractData")
    Call<ApiResponseContractData> getAgentContractData(@Query("phone") String phone, @Query("customerId") String customerId,
                                                       @Query("contractId") String contractId);

    /**
     * Takes no parameters; only the parameters the client itself adds go along.
     */
    @GET("getAppSettings")
    Call<ApiResponseAppSettings> getAppSettings();

    /**
     * isAutoReg travels as a string, so the caller decides its exact text form.
     */
    @GET("getClientParks")
    Call<ApiResponseGetClientParks> getClientParks(@Query("phone") String phone, @Query("isAutoReg") String isAutoReg);

    /**
     * The JSONArray goes as its JSON text in one form field, unlike processContract, which takes
     * fields already turned into a String.
     */
    @FormUrlEncoded
    @POST("validateContract")
    Call<ApiResponse> validateContract(@Field("fields") JSONArray fields, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("processContract")
    Call<ApiResponse> processContract(@Field("phone") String phone, @Field("customerId") String customerId,
                                      @Field("fields") String fields, @Field("contractId") String contractId);

    /**
     * Multipart requests cannot carry form fields, so phone, ids and the fields JSON go in the URL
     * query while the files go as parts; the longer the fields JSON, the longer the URL.
     */
    @Multipart
    @POST("processAgentContract")
    Call<ApiResponse> processAgentContract(@Query("phone") String phone, @Query("customerId") String customerId,
                                           @Query("fields") String fields, @Query("contractId") String contractId,
                                           @Part List<MultipartBody.Part> files);

    /**
     * Takes no parameters; the reply's scenario string may be null.
     */
    @GET("getAuthScenario")
    Call<ApiAuthScenario> getAuthScenario();

    /**
     * Same path as the overload below, but it sends no scenario field at all.
     */
    @FormUrlEncoded
    @POST("userRegister")
    Call<UserRegister> userRegister(@Field("phone") String phone, @Field("auth") String auth);

    /**
     * The scenario is sent as the text of the int, so the caller chooses which number to send.
     */
    @FormUrlEncoded
    @POST("userRegister")
    Call<UserRegister> userRegister(@Field("phone") String phone, @Field("auth") String auth, @Field("scenario") int scenario);

    /**
     * The code the user entered is checked here against the given phone.
     */
    @FormUrlEncoded
    @POST("userConfirm")
    Call<ApiResponse> userConfirm(@Field("phone") String phone, @Field("code") String code);

    @GET("getBDriverBalances")
    Call<ApiResponseClientCards> getBDriverBalances(@Query("phone") String phone, @Query("customerId") String customerId);

    @GET("getReferralInfo")
    Call<ApiResponseReferralInfo> getReferralInfo(@Query("phone") String phone, @Query("customerId") String customerId);

    /**
     * The amount and requisite travel as text, so their format is exactly what the caller builds.
     */
    @FormUrlEncoded
    @POST("createBClientCheck")
    Call<ApiResponseCreateClientCheck> createBClientCheck(@Field("phone") String phone, @Field("customerId") String customerId,
                                                          @Field("bonus_id") String bonusId, @Field("amount") String amount,
                                                          @Field("requisite") String requisite);

    /**
     * Unlike creating and removing a receipt, this read sends no customerId, only the phone, card
     * and receipt.
     */
    @GET("getBClientCheck")
    Call<ApiResponseGetClientCheck> getBClientCheck(@Query("phone") String phone, @Query("bonus_id") String bonusId,
                                                    @Query("check") String check);

    @FormUrlEncoded
    @POST("removeBClientCheck")
    Call<ApiResponse> removeBClientCheck(@Field("phone") String phone, @Field("customerId") String customerId,
                                         @Field("check") String check);

    /**
     * Here bank_id is an int, while updateRequisite sends it as a String; requisite_json goes as
     * the JSONObject's text.
     */
    @FormUrlEncoded
    @POST("addBDriverRequisite")
    Call<ApiResponse> addRequisite(@Field("phone") String phone, @Field("customerId") String customerId,
                                   @Field("requisite_phone") String requisitePhone, @Field("token") String token,
                                   @Field("requisite_json") JSONObject requisiteJson, @Field("bank_id") int bankId,
                                   @Field("requisite_id") String requisiteId, @Query("v") String version);

    /**
     * actual is sent as the text of the int; the caller chooses the value.
     */
    @FormUrlEncoded
    @POST("updateBDriverRequisite")
    Call<ApiResponse> updateRequisite(@Field("phone") String phone, @Field("customerId") String customerId,
                                      @Field("requisite_phone") String requisitePhone, @Field("token") String token,
                                      @Field("requisite_id") String requisiteId, @Field("requisite_json") JSONObject requisiteJson,
                                      @Field("actual") int actual, @Field("bank_id") String bankId, @Query("v") String version);

    @FormUrlEncoded
    @POST("removeBDriverRequisite")
    Call<ApiResponse> removeRequisite(@Field("phone") String phone, @Field("customerId") String customerId,
                                      @Field("requisite_id") String requisiteId);

    /**
     * The plain GET sends only the park, with no earlier answers.
     */
    @GET("getRegistrationFields")
    Call<ApiResponseGetRegistrationFields> getRegistrationFields(@Query("customerId") String customerId);

    /**
     * The POST on the same path adds the inputs given so far as JSON text in prevInputs.
     */
    @FormUrlEncoded
    @POST("getRegistrationFields")
    Call<ApiResponseGetRegistrationFields> getRegistrationFields(@Field("customerId") String customerId,
                                                                 @Field("prevInputs") JSONArray prevInputs);

    /**
     * Sends only prevInputs, with no phone or park id.
     */
    @FormUrlEncoded
    @POST("validateRegistration")
    Call<ApiResponse> validateRegistration(@Field("prevInputs") JSONArray prevInputs);

    /**
     * formData is a ready RequestBody, so the caller sets its media type; the files follow as
     * parts, and the phone goes in the URL.
     */
    @Multipart
    @POST("processBRegistration")
    Call<ApiResponseRegistrationGetAutoReg> processBRegistration(@Query("phone") String phone, @Part("formData") RequestBody formData,
                                                                 @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("registerClientPushToken")
    Call<ApiResponse> registerClientPushToken(@Field("phone") String phone, @Field("customerId") String customerId,
                                              @Field("push_token") String pushToken);

    @GET("getNews")
    Call<ApiResponseNews> getNews(@Query("phone") String phone, @Query("customerId") String customerId);

    @FormUrlEncoded
    @POST("userLogout")
    Call<ApiResponse> userLogout(@Field("phone") String phone, @Field("customerId") String customerId);

    @GET("getContactsUrl")
    Call<ApiResponseGetContactsUrl> getContactsUrl();
}
