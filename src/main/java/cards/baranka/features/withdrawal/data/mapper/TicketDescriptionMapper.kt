/*
 * Turns the backend's ticket description into the domain model. A missing text or banner list
 * becomes empty, and banners the widget mapper returns null for are dropped.
 */
package cards.baranka.features.withdrawal.data.mapper

import cards.baranka.data.dataModels.TicketDescriptionRes
import cards.baranka.features.withdrawal.domain.model.TicketDescriptionModel
import cards.baranka.presentation.screens.start.data.mapper.WidgetMapper

class TicketDescriptionMapper(private val widgetMapper: WidgetMapper) {

    fun map(res: TicketDescriptionRes) = TicketDescriptionModel(
        text = res.text.orEmpty(),
        banners = res.banners.orEmpty().mapNotNull { widgetMapper.map(it) },
    )
}
