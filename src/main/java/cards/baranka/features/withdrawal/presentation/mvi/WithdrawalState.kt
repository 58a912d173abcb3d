/*
 * Holds the withdrawal screen's state as one immutable value, where null fields mean data not yet
 * loaded, and derives from it whether a submit may start.
 */
package cards.baranka.features.withdrawal.presentation.mvi

import cards.baranka.features.withdrawal.domain.model.WithdrawInfoModel
import cards.baranka.features.withdrawal.domain.model.WithdrawPreviewModel
import cards.baranka.presentation.screens.requisites.domain.model.RequisiteModel
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.presentation.screens.start.domain.model.WidgetModel
import java.math.BigDecimal

data class WithdrawalState(
    val selectedBalanceCard: BalanceCardModel? = null,
    val withdrawPreview: WithdrawPreviewModel? = null,
    val withdrawInfo: WithdrawInfoModel? = null,
    val userRequisites: List<RequisiteModel>? = null,
    val widgets: List<WidgetModel> = emptyList(),
    val sum: BigDecimal? = null,
    val isSubmitting: Boolean = false,
    val isLoading: Boolean = false,
    val error: String = ""
) {
    /**
     * True only when sum is above zero, the preview marks the amount valid, and nothing is
     * submitting or loading; a null preview makes the check false, as does a sum of 0.
     */
    val canSubmit: Boolean
        get() = sum != null && sum > BigDecimal.ZERO
                && withdrawPreview?.isValidAmount == true
                && !isSubmitting && !isLoading
}
