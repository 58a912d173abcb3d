/*
 * Declares the Retrofit calls of the referral programme and the reply shapes they return. Every
 * call is a suspend function keyed by phone, deviceId and customerId. History and drivers also
 * take periodId and date, and the drivers call pages through one group at a time. Each reply is
 * wrapped in ReferralResponse.
 */
package cards.baranka.presentation.screens.referral.data

import java.math.BigDecimal
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The referral programme endpoints; each reply carries its data under "response" (null on a refusal). */
interface ReferralProgramApi {

    /**
     * Query values left null are not put in the URL, so the server gets only the period fields
     * that are set.
     */
    @GET("getReferralHistory")
    suspend fun getReferralHistory(
        @Query("phone") phoneNumber: String?,
        @Query("deviceId") deviceId: String,
        @Query("customerId") customerId: String?,
        @Query("periodId") periodId: String?,
        @Query("date") date: String?,
    ): ReferralResponse<ReferralHistoryRes>

    @GET("getReferralHistoryLines")
    suspend fun getReferralHistoryLines(
        @Query("phone") phoneNumber: String?,
        @Query("deviceId") deviceId: String,
        @Query("customerId") customerId: String?,
    ): ReferralResponse<ReferralLinesRes>

    /**
     * Paged: page and perPage choose the slice, while the group goes in the body.
     */
    @POST("getReferralHistoryDrivers")
    suspend fun getReferralHistoryDrivers(
        @Query("phone") phoneNumber: String?,
        @Query("deviceId") deviceId: String,
        @Query("customerId") customerId: String?,
        @Query("periodId") periodId: String?,
        @Query("page") pagination_page: Int,
        @Query("perPage") pagination_perPage: Int,
        @Query("date") date: String?,
        @Body body: ReferralDriversBodyReq,
    ): ReferralResponse<ReferralDriversRes>
}

data class ReferralDriversBodyReq(val filter: ReferralDriversFilterReq)

/** drivers is the group the page is taken from, e.g. "in_progress". */
data class ReferralDriversFilterReq(val drivers: String)

/**
 * response must be checked for null before its data is read.
 */
class ReferralResponse<T>(val response: T?)

class ReferralHistoryRes(
    val referralType: String?,
    val driversCount: String?,
    val period: ReferralHistoryPeriod?,
    val filters: List<Filter>,
    val totalBonus: String?,
    val conditions: List<Condition>,
    val bonus: Bonus?,
    val rewardDescription: String?,
    val periodId: String?,
) {
    class Filter(val label: String, val id: String)

    class Condition(
        val name: String,
        val doneValue: String?,
        val conditionValue: String?,
        val unit: String?,
        val currentValue: String?,
        val isDone: Boolean,
    )

    /** type is "percent" or "fixed". */
    class Bonus(val type: String?, val value: String?)
}

class ReferralLinesRes(val lines: List<Line>?, val bonus: String?) {
    class Line(val line: String?, val name: String?, val bonus: String?)
}

/**
 * items is one page of drivers; meta holds the trip targets and the next page pointer.
 */
class ReferralDriversRes(val items: List<Item>, val meta: Meta?) {
    class Item(
        val name: String?,
        val tripsSum: String?,
        val tripsCount: String?,
        val invitationDate: String?,
        val finishDate: String?,
        val fulfillDate: String?,
    )

    class Meta(val conditions: Conditions?, val next: Any?)

    /**
     * tripsSum is parsed as a BigDecimal, while tripsCount stays a String.
     */
    class Conditions(val tripsCount: String?, val tripsSum: BigDecimal?)
}
