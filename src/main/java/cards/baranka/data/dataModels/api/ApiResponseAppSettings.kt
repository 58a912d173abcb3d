/*
 * Adapts the app-settings API response to the ApiResponseBase interface, exposing its nullable raw
 * fields through accessor methods.
 */
package cards.baranka.data.dataModels.api

import cards.baranka.data.dataModels.AppSettingsWrapper

class ApiResponseAppSettings(
    private val result: Boolean?,
    private val error: String?,
    private val response: AppSettingsWrapper?
) : ApiResponseBase<AppSettingsWrapper> {

    override fun result(): Boolean {
        // A missing result counts as failure.
        return result ?: false
    }

    override fun error(): String? {
        return error
    }

    override fun response(): AppSettingsWrapper? {
        return response
    }
}
