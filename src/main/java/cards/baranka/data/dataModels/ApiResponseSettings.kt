/*
 * Reply with the company settings, modelled only as the currency's code and symbol, both nullable.
 */
package cards.baranka.data.dataModels

class ApiResponseSettings(
    val result: Boolean,
    val error: String,
    val response: CurrencyHolder?
) {
    class CurrencyHolder(
        val currency: Currency?
    )

    class Currency(
        val code: String?,
        val symbol: String?
    )
}
