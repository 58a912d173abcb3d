package cards.baranka.data.dataModels

/**
 * Countries with phone code and number length; response nests the list.
 */
class ApiResponseGetCountries(
    val result: Boolean,
    val error: String,
    val response: Response?
) {
    /**
     * The list sits under "response" in the reply.
     */
    val countries: List<Country>?
        get() = response?.countries

    class Response(
        val countries: List<Country>?
    )
}
