package cards.baranka.presentation.screens.referral.drivers.models

import cards.baranka.core.presentation.delegate.DiffItem
import java.math.BigDecimal

/**
 * A driver who met the conditions. The bonus arrives already formatted as text.
 */
data class FulfilledInvitedDriver(
    val name: String,
    val bonusSum: String,
    val invitationDate: String,
    val fulfillDate: String,
) : DiffItem

/** A driver still working towards the conditions: their trips so far against the programme's totals. */
data class OneTimeActiveInvitedDriver(
    val name: String,
    val tripsSum: String,
    val tripsCount: String,
    val totalTripsSum: BigDecimal,
    val totalTripsCount: String,
    val invitationDate: String,
) : DiffItem

/**
 * bonusSum stays a BigDecimal and is formatted when shown.
 */
data class OneTimeFinishedInvitedDriver(
    val name: String,
    val bonusSum: BigDecimal,
    val invitationDate: String,
    val finishDate: String,
) : DiffItem

/** Shown in place of a loaded group that has no drivers. */
object ReferralEmptyDrivers : DiffItem
