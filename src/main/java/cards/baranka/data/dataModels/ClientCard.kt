package cards.baranka.data.dataModels

/**
 * One of the driver's cards (balances) as the receipt calls know it, with the receipts made on it;
 * id is the bonus_id they send.
 */
data class ClientCard(
    val id: String?,
    val name: String?,
    val balance: String?,
    val checks: List<ClientCheck>?
)
