package cards.baranka.presentation.screens.balances.domain.model

import java.math.BigDecimal

/**
 * A card's balance as the backend has just counted it.
 */
data class BalanceModel(val balance: BigDecimal?)
