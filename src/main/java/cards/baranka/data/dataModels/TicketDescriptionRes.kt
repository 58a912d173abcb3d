/*
 * Response model pairing optional ticket description text with optional banner widgets.
 */
package cards.baranka.data.dataModels

data class TicketDescriptionRes(
        val text : String?,
        val banners  : List<ApiResponseWidgets.WidgetRes>? = null
)
