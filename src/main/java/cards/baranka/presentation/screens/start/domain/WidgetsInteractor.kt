/*
 * Fetches the start widgets for the given coordinates and maps them inside BaseInteractor's
 * runSafely.
 */
package cards.baranka.presentation.screens.start.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.core.domain.model.Either
import cards.baranka.presentation.screens.start.data.JumpApi
import cards.baranka.presentation.screens.start.data.mapper.WidgetMapper
import cards.baranka.presentation.screens.start.domain.model.WidgetModel

class WidgetsInteractor(
    private val jumpApi: JumpApi,
    private val widgetMapper: WidgetMapper,
) : BaseInteractor() {

    /**
     * The dashboard's widgets for where the driver is, in the backend's order; unknown types are left out.
     */
    suspend fun getStartWidgets(lat: Double, lon: Double): Either<List<WidgetModel>> = runSafely {
        // Needs the caller's coordinates; nothing here checks them for range.
        val wrapper = jumpApi.getStartWidgets(lat = lat, lon = lon)
        // A null response stays null, and a null widgets list gives an empty list. For example,
        // [balances, unknown] gives a single BalancesWidgetModel; a null error becomes "".
        DataWrapper(
            response = wrapper.response?.let { it.widgets.orEmpty().mapNotNull { widget -> widgetMapper.map(widget) } },
            error = wrapper.error.orEmpty()
        )
    }
}
