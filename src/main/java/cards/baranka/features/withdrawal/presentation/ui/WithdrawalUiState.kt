/*
 * Holds what the withdrawal screen renders: diff items plus submitting, loading and error values.
 */
package cards.baranka.features.withdrawal.presentation.ui

import cards.baranka.core.presentation.delegate.DiffItem

data class WithdrawalUiState(
    val items: List<DiffItem>,
    val isSubmitting: Boolean,
    val isLoading: Boolean,
    val error: String
)
