package cards.baranka.features.common.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.utility.ActionViewState

/**
 * The cancel and send buttons under a money form; send works only when approveState allows it.
 */
data class MoneyActionButtonsItem(val approveState: ActionViewState) : DiffItem
