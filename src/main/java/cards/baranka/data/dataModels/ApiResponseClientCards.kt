/*
 * Reply listing the driver's cards with their receipts; response may be null.
 */
package cards.baranka.data.dataModels

class ApiResponseClientCards(
    val result: Boolean,
    val error: String,
    val response: List<ClientCard>?
)
