/*
 * Reply with the client's email and rapid-withdrawal flag, each of which may be null.
 */
package cards.baranka.data.dataModels

class ApiResponseClientInfo(
    val result: Boolean,
    val error: String,
    val response: ClientInfo?
) {
    data class ClientInfo(
        val email: String?,
        val hasRapidWithdrawal: Boolean?
    )
}
