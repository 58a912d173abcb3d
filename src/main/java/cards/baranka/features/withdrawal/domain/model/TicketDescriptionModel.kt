package cards.baranka.features.withdrawal.domain.model

import cards.baranka.presentation.screens.start.domain.model.WidgetModel

/**
 * The withdrawal screen's explanation text and the banners shown beside it.
 */
data class TicketDescriptionModel(
    val text: String,
    val banners: List<WidgetModel>,
)
