package cards.baranka.features.payment.data.model

/**
 * A top-up order the backend keeps: its id and the status the app last reported for it.
 */
data class PaymentRes(
    val orderId: String,
    val status: String?,
)
