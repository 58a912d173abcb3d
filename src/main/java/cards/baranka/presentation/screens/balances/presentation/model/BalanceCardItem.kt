package cards.baranka.presentation.screens.balances.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem
import java.math.BigDecimal

/**
 * A balance card as shown; loading while its balance is being refreshed.
 */
data class BalanceCardItem(
    val id: String,
    val title: String,
    val cardNumber: String,
    val balanceFrozen: BigDecimal?,
    val canWithdraw: Boolean,
    val canDeposit: Boolean,
    val updateTime: String,
    val balance: BigDecimal?,
    val colorHex: String,
    val logoUrl: String,
    val loading: Boolean,
) : DiffItem
