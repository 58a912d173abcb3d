package cards.baranka.presentation.screens.balances.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem

/**
 * The top-up and withdrawal buttons of the chosen card, each shown when the card allows it.
 */
data class BalanceCardActionsItem(val cashIn: Boolean, val cashOut: Boolean) : DiffItem
