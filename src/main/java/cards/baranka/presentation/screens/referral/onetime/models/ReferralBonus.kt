/*
 * Holds the one-time bonus data for the list: its value, description text and conditions with
 * progress.
 */
package cards.baranka.presentation.screens.referral.onetime.models

import cards.baranka.core.presentation.delegate.DiffItem

data class ReferralBonus(
    val bonusValue: String,
    val description: String,
    val conditions: List<ReferralCondition>,
) : DiffItem
