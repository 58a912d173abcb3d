package cards.baranka.presentation.screens.cash.model

import cards.baranka.core.presentation.delegate.DiffItem

/** The heading of the receipts list. */
object ReceiptsHeaderItem : DiffItem
