package cards.baranka.presentation.screens.referral.drivers.models

import cards.baranka.core.presentation.delegate.DiffItem

/** How far a group's drivers are loaded; drivers is null until its first page arrives. */
data class DriversGroupLoadInfo(
    val page: Int = 1,
    val hasNextPage: Boolean = false,
    val isNextPageLoading: Boolean = false,
    val drivers: List<DiffItem>? = null,
)
