package cards.baranka.presentation.screens.requisites.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.StringResource

/**
 * A requisite row: accountNumberTitle is the label of its account number; isValid is false when the park no
 * longer offers its payment type.
 */
data class RequisiteItem(
    val id: String,
    val name: String,
    val typeName: String,
    val accountNumberTitle: String,
    val accountNumber: String,
    val isDefault: Boolean,
    val isValid: Boolean,
) : DiffItem

/** The row of the email the receipts go to, or the prompt to add one. */
data class RequisitesReceiptEmailItem(val email: StringResource) : DiffItem
