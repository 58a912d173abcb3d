/*
 * A transaction as the server sends it; any field may be missing, and BalanceTransactionMapper
 * fills in the gaps.
 */
package cards.baranka.presentation.screens.balances.data.model

import java.math.BigDecimal

data class BalanceTransactionRes(
    val title: String?,
    val description: String?,
    val amount: BigDecimal?,
    val date: String?,
)
