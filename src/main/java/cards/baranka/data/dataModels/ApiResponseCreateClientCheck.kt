/*
 * Reply to creating a receipt, carrying the new ClientCheck when present.
 */
package cards.baranka.data.dataModels

class ApiResponseCreateClientCheck(
    val result: Boolean,
    val error: String,
    val response: ClientCheck?
)
