/*
 * Reply to fetching one receipt, carrying it as a ClientCheck.
 */
package cards.baranka.data.dataModels

class ApiResponseGetClientCheck(
    val result: Boolean,
    val error: String,
    val response: ClientCheck?
)
