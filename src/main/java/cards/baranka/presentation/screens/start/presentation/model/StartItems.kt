package cards.baranka.presentation.screens.start.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem

/** The title above the balance cards. */
object BalancesHeaderItem : DiffItem

/** The prompt to make a first receipt. */
object CreateReceiptItem : DiffItem

/** The notice that there are no receipts yet. */
object NoReceiptsItem : DiffItem

/**
 * One of the driver's last receipts; stateColor is a colour such as "#2E9E47".
 */
data class ReceiptItem(
    val aggregator: String,
    val amount: Double,
    val date: String,
    val id: String,
    val state: String,
    val stateColor: String,
) : DiffItem
