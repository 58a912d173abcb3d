package cards.baranka.features.replenishment.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.StringResource
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import java.math.BigDecimal

/**
 * The sum field (sum is the typed sum) with its error.
 */
data class ReplenishmentHeaderItem(val sum: BigDecimal?, val errorMessage: String) : DiffItem

/**
 * A card that takes the money: the one topped up, or one to choose on the source screen.
 */
data class ReplenishBalanceItem(val card: BalanceCardModel) : DiffItem

/**
 * Where the top-up comes from; a tap picks another card.
 */
data class ReplenishmentSourceItem(val replenishSourceTitle: StringResource) : DiffItem

/**
 * The email the payment's receipt goes to.
 */
data class ReplenishmentEmailItem(val email: String) : DiffItem
