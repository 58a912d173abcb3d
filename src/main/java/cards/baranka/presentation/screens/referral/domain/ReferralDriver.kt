package cards.baranka.presentation.screens.referral.domain

import java.math.BigDecimal

/** An invited driver as the drivers API gives them, with the programme's trip targets. */
data class ReferralDriver(
    val name: String,
    val bonusSum: String,
    val tripsSum: String,
    val tripsCount: String,
    val totalTripsSum: BigDecimal,
    val totalTripsCount: String,
    val invitationDate: String,
    val fulfillDate: String,
    val finishDate: String,
)

/** A page of drivers; next is the API's pointer to the next page, null on the last. */
data class DriversHistory(
    val drivers: List<ReferralDriver>,
    val next: Any?,
)
