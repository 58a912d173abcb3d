/*
 * Reply for agent contract data; its Response class declares no fields.
 */
package cards.baranka.data.dataModels

class ApiResponseContractData(
    val result: Boolean,
    val error: String,
    val response: Response?
) {
    class Response
}
