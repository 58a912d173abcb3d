package cards.baranka.presentation.screens.referral.main.models

import cards.baranka.core.presentation.delegate.DiffItem

/** The sum at the top of the programme: earned in all (isTotal) or the bonus for one friend. */
data class TotalEarned(
    val total: String,
    val isTotal: Boolean = true,
) : DiffItem
