package cards.baranka.presentation.screens.balances.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem

/**
 * A card's heading in the history: its name and balance.
 */
data class BalanceHistoryTitleItem(val title: String, val balance: String) : DiffItem

/**
 * The day the operations beneath it were made on.
 */
data class BalanceDateItem(val date: String) : DiffItem

/**
 * One operation. sum and time are formatted text, and sum carries "+" when the amount is positive.
 */
data class BalanceHistoryItem(val title: String, val description: String, val sum: String, val time: String) : DiffItem
