/*
 * Holds the drivers tab row: the count shown, the groups that become tabs, the id of the selected
 * group, and a ReferralHistory it carries.
 */
package cards.baranka.presentation.screens.referral.regular.models

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.presentation.screens.referral.domain.ReferralHistory
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroup

data class ReferralDriversTabs(
    val driversCount: String,
    val driversGroups: List<DriversGroup>,
    val history: ReferralHistory,
    val selectedGroupId: String?,
) : DiffItem
