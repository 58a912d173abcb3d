package cards.baranka.data.dataModels

/**
 * A receipt for a ride: its id, ISO date, amount and the link where the client finds it.
 */
data class ClientCheck(
    val id: String?,
    val date: String?,
    val amount: String?,
    val url: String?
)
