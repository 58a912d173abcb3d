package cards.baranka.features.withdrawal.domain.model

import java.math.BigDecimal

/**
 * What a card allows to withdraw: the park's commission and limits, and the sums open now (withdraw),
 * with the reason when none is.
 */
data class WithdrawInfoModel(
    val commissions: Commissions?,
    val limits: Limits?,
    val withdraw: Withdraw?,
) {
    /**
     * Every field of these models is nullable, so readers must supply their own defaults.
     */
    data class Commissions(val percent: Double?, val min: BigDecimal?)

    /**
     * withdrawDayPayed is what was already withdrawn today, withdrawMinRest what must stay on the card.
     */
    data class Limits(
        val withdrawDayPayed: BigDecimal?,
        val withdrawDayMax: BigDecimal?,
        val withdrawMin: BigDecimal?,
        val withdrawMax: BigDecimal?,
        val withdrawMinRest: BigDecimal?,
    )

    /**
     * errorMessage explains why when no sum can be withdrawn; min and max bound the sums open now.
     */
    data class Withdraw(val max: BigDecimal?, val min: BigDecimal?, val errorMessage: String?)
}
