/*
 * Moshi-generated adapters turn the widgets JSON response into these nested data classes. Widgets
 * holds a list typed by the empty WidgetRes interface, which every widget class implements. The
 * concrete class for each list entry therefore has to come from an adapter for WidgetRes
 * registered with Moshi.
 */
package cards.baranka.data.dataModels

import cards.baranka.presentation.utils.WidgetsType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Only groups the nested response classes and has no state of its own.
 */
class ApiResponseWidgets {

    @JsonClass(generateAdapter = true)
    data class Widgets(
        val widgets: List<WidgetRes>? = null,
    )

    @JsonClass(generateAdapter = true)
    data class ChecksWidgetRes(
        @Json(name = "bChecks") val checks: List<CheckRes>? = null
    ) : WidgetRes

    @JsonClass(generateAdapter = true)
    data class CheckRes(
        val aggregator: String,
        val amount: Double,
        val date: String,
        val id: String,
        val state: String,
        val stateColor: String,
    )

    @JsonClass(generateAdapter = true)
    data class BannerExternalLinkWidgetRes(
        val type: WidgetsType?,
        val content: String?,
        val url: String?,
        val analyticsId: String?,
    ) : WidgetRes

    @JsonClass(generateAdapter = true)
    data class BannerInternalLinkWidgetRes(
        val type: WidgetsType?,
        val content: String?,
        val url: String?,
        val analyticsId: String?,
    ) : WidgetRes

    @JsonClass(generateAdapter = true)
    data class WebBannerWidgetRes(
        val type: WidgetsType?,
        val content: String?,
        val url: String?,
        val analyticsId: String?,
        val internalUrl: Boolean?
    ) : WidgetRes

    @JsonClass(generateAdapter = true)
    data class BalancesWidgetRes(
        val type: WidgetsType?,
        val content: String?,
        @Json(name = "bDriverCards") val driverCards: List<DriverCardRes>?,
    ) : WidgetRes


    @JsonClass(generateAdapter = true)
    data class DriverCardRes(
        val id: String?,
        val name: String?,
        val cardNumber: String?,
        val balance: BigDecimal?,
        val balanceFrozen: BigDecimal?,
        val updateTime: String?,
        val colorHex: String?,
        val logoUrl: String?,
        val canDeposit: Int?,
        val canWithdraw: Int?,
        val useForDeposit: Int?,
        val title: String?,
        val text: String?,
        val conditions: String?,
        val code: String?
    )

    /**
     * A marker with no members, used only to type the widgets list.
     */
    interface WidgetRes
}
