/*
 * Reply listing the driver's parks; response is a plain field for Java callers.
 */
package cards.baranka.data.dataModels

class ApiResponseGetClientParks(
    val result: Boolean,
    val error: String,
    @JvmField val response: List<ClientPark>?
)
