package cards.baranka.data.dataModels

import java.io.Serializable

/**
 * A withdrawal ticket as the backend gives it: its state (title, and theme "success", "danger",
 * "info" or "warning"), ISO date-time, sum, where the money goes from and to, and a comment.
 * Serializable, as it is handed to its status screen.
 */
data class PaymentApplicationResp(
    val title: String?,
    val date: String,
    val amount: String?,
    val from: From?,
    val to: To?,
    val comment: String?,
    val theme: String?,
    val transactionId: String?,
) : Serializable {
    /**
     * From and To are Serializable too, or putting the ticket in a Bundle would fail.
     */
    data class From(val title: String?) : Serializable

    data class To(val description: String?) : Serializable
}
