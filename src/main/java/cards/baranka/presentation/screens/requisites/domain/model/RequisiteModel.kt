package cards.baranka.presentation.screens.requisites.domain.model

import cards.baranka.features.paymenttypes.domain.model.PaymentTypeFieldModel
import java.io.Serializable

/**
 * One of the driver's payout requisites: its type with that type's fields, the account number and
 * the other field values (additional, by field). Serializable, as the edit screen gets it as an
 * argument.
 */
data class RequisiteModel(
    val id: String,
    val name: String,
    val paymentTypeName: String,
    val paymentTypeFields: List<PaymentTypeFieldModel>,
    val accountNumber: String,
    val isDefault: Boolean,
    val paymentTypeId: Int,
    val additional: Map<String, Any?>,
) : Serializable
