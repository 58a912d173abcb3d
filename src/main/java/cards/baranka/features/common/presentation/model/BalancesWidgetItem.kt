package cards.baranka.features.common.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardItem

/**
 * The driver's balance cards, swiped through in one row.
 */
data class BalancesWidgetItem(val content: List<BalanceCardItem>) : DiffItem
