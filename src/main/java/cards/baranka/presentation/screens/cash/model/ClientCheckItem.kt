package cards.baranka.presentation.screens.cash.model

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.data.dataModels.ClientCheck

/** A receipt in the receipts list, with the name of the card it was made on. */
data class ClientCheckItem(val check: ClientCheck, val cardName: String?) : DiffItem
