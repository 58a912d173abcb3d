package cards.baranka.presentation.screens.balances.domain.model

import java.math.BigDecimal

/**
 * One operation on a balance card.
 */
data class BalanceTransactionModel(
    val title: String,
    val description: String,
    val amount: BigDecimal,
    val date: String,
)
