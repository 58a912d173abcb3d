/*
 * Converts the backend's widget responses into domain widget models by matching each response
 * class to one model class. The cards inside a balances widget go through BalanceCardMapper. A
 * null card or check list becomes an empty list. Any other response class gives null, and
 * WidgetsInteractor drops those.
 */
package cards.baranka.presentation.screens.start.data.mapper

import cards.baranka.data.dataModels.ApiResponseWidgets
import cards.baranka.presentation.screens.start.domain.model.BalancesWidgetModel
import cards.baranka.presentation.screens.start.domain.model.BannerExternalLinkWidgetModel
import cards.baranka.presentation.screens.start.domain.model.BannerInternalLinkWidgetModel
import cards.baranka.presentation.screens.start.domain.model.ReceiptsWidgetModel
import cards.baranka.presentation.screens.start.domain.model.WebBannerWidgetModel
import cards.baranka.presentation.screens.start.domain.model.WidgetModel

/**
 * Holds the card mapper because balances widgets contain DriverCardRes entries that need the same
 * conversion as getDriverBalances.
 */
class WidgetMapper(private val balanceCardMapper: BalanceCardMapper) {

    /**
     * A widget of a type the app does not know arrives as null and gives null.
     */
    fun map(res: ApiResponseWidgets.WidgetRes?): WidgetModel? = when (res) {
        is ApiResponseWidgets.BalancesWidgetRes ->
            BalancesWidgetModel(res.driverCards.orEmpty().map { balanceCardMapper.map(it) })
        is ApiResponseWidgets.BannerExternalLinkWidgetRes ->
            BannerExternalLinkWidgetModel(res.content, res.url, res.analyticsId)
        is ApiResponseWidgets.BannerInternalLinkWidgetRes ->
            BannerInternalLinkWidgetModel(res.content, res.url, res.analyticsId)
        is ApiResponseWidgets.WebBannerWidgetRes ->
            WebBannerWidgetModel(res.content, res.url, res.analyticsId, res.internalUrl)
        is ApiResponseWidgets.ChecksWidgetRes -> ReceiptsWidgetModel(res.checks.orEmpty())
        else -> null
    }
}
