package cards.baranka.data.dataModels

/**
 * A taxi park the driver works for; its id is the customerId the other calls send.
 */
data class ClientPark(
    val id: String?,
    val name: String?
)
