/*
 * A marker interface plus one data class for each widget kind that WidgetMapper produces.
 */
package cards.baranka.presentation.screens.start.domain.model

import cards.baranka.data.dataModels.ApiResponseWidgets

/**
 * A dashboard widget, as the backend lists them.
 */
interface WidgetModel

/**
 * The cards are already mapped to BalanceCardModel.
 */
data class BalancesWidgetModel(val cards: List<BalanceCardModel>) : WidgetModel

data class BannerExternalLinkWidgetModel(val content: String?, val url: String?, val analyticsId: String?) : WidgetModel

data class BannerInternalLinkWidgetModel(val content: String?, val url: String?, val analyticsId: String?) : WidgetModel

/**
 * hasInternalUrl holds the response's internalUrl flag as given.
 */
data class WebBannerWidgetModel(
    val content: String?,
    val url: String?,
    val analyticsId: String?,
    val hasInternalUrl: Boolean?,
) : WidgetModel

/**
 * The receipts are kept as the backend's CheckRes, unmapped.
 */
data class ReceiptsWidgetModel(val receipts: List<ApiResponseWidgets.CheckRes>) : WidgetModel
