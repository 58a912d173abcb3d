package cards.baranka.presentation.screens.requisites.domain.model

import java.io.Serializable

/**
 * One of the driver's payout requisites, of the payment type paymentTypeId; additional holds the
 * type's other fields (e.g. "bank_name"). Serializable, as it travels to the requisite form as an
 * argument.
 */
data class RequisiteModel(
    val id: String,
    val name: String,
    val paymentTypeName: String,
    val paymentTypeFields: List<PaymentTypeField>,
    val accountNumber: String,
    val isDefault: Boolean,
    val paymentTypeId: Int,
    val additional: Map<String, Any?>,
) : Serializable {

    /**
     * A field of the payment type: its column and its Russian label.
     */
    data class PaymentTypeField(val column: String, val nameRu: String?) : Serializable
}
