/*
 * Models a ticket-description reply parsed with Gson: an error string, a result flag and an
 * optional response with text and optional banner widgets. A widget may nest lists of driver cards
 * or checks.
 */
package cards.baranka.data.dataModels

import cards.baranka.presentation.utils.WidgetsType
import com.google.gson.annotations.SerializedName

data class TicketDescription(
    val error: String,
    val response: Response?,
    val result: Boolean
) {
    data class Response(
        val text: String,
        val banners: List<Widget>? = null
    )

    /**
     * Only analyticsId has a different JSON key, "analytics_id"; the other properties use their
     * own names as keys.
     */
    data class Widget(
        var type: WidgetsType? = null,
        var content: String? = null,
        var url: String? = null,
        var categoryId: String? = null,
        var elementId: String? = null,
        @SerializedName("analytics_id") var analyticsId: String? = null,
        var internalUrl: Boolean? = null,
        var bDriverCards: List<BDriverCard>? = null,
        var bChecks: List<BCheck>? = null
    )

    /**
     * Balances and times are kept as strings; canDeposit, canWithdraw and useForDeposit are
     * integers.
     */
    data class BDriverCard(
        var id: String?,
        var name: String?,
        var cardNumber: String?,
        var balance: String?,
        var balanceFrozen: String?,
        var updateTime: String?,
        var colorHex: String?,
        var logoUrl: String?,
        var canDeposit: Int?,
        var canWithdraw: Int?,
        var useForDeposit: Int?,
        var title: String?,
    )

    /**
     * All check fields are non-nullable and have no defaults.
     */
    data class BCheck(
        val aggregator: String,
        val amount: Double,
        val date: String,
        val id: String,
        val state: String,
        val stateColor: String
    )

}
