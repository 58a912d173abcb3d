package cards.baranka.features.withdrawal.presentation.model

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.StringResource
import java.math.BigDecimal

/**
 * The sum field (sum is the typed sum) with its error, the quick sums for rapid withdrawal and the
 * limits open now.
 */
data class WithdrawalHeaderItem(
    val sum: BigDecimal?,
    val showUserFees: Boolean,
    val hasRapidWithdrawal: Boolean,
    val errorMessage: String,
    val sumMin: BigDecimal,
    val sumMax: BigDecimal,
) : DiffItem

/**
 * The requisite the money goes to: its type and number.
 */
data class WithdrawalSelectedRequisiteItem(val title: StringResource, val value: StringResource) : DiffItem

/**
 * The typed sum's reckoning: the sum taken (amount), the commission and what arrives (totalSum).
 */
data class WithdrawalPreviewItem(val amount: BigDecimal?, val totalSum: BigDecimal?, val commission: BigDecimal?) : DiffItem
