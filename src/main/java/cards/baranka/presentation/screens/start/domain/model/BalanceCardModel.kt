package cards.baranka.presentation.screens.start.domain.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * One of the driver's balance cards; Serializable, as it travels to the money screens as an argument.
 */
data class BalanceCardModel(
    val id: String?,
    val title: String?,
    val cardNumber: String?,
    val balanceFrozen: BigDecimal?,
    val canWithdraw: Boolean,
    val canDeposit: Boolean,
    val updateTime: String?,
    val balance: BigDecimal?,
    val colorHex: String?,
    val logoUrl: String?,
) : Serializable
