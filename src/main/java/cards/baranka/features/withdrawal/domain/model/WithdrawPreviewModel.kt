package cards.baranka.features.withdrawal.domain.model

import java.math.BigDecimal

/**
 * The server's reckoning of a typed sum: whether it may be withdrawn (or why not), and the sum taken
 * (total), the commission and what reaches the requisite (amount).
 */
data class WithdrawPreviewModel(
    val isValidAmount: Boolean?,
    val error: String?,
    val commissions: Commissions,
) {
    /**
     * Each may be null when the server leaves it out; the preview row shows null as zero.
     */
    data class Commissions(val total: BigDecimal?, val amount: BigDecimal?, val commission: BigDecimal?)
}
