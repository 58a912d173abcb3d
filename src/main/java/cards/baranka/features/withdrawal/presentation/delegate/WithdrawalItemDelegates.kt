/*
 * Adapter delegates for the withdrawal list: the sum header, the chosen requisite and the server's
 * reckoning of the sum. Every way of setting a sum in the header feeds the same onSumChanged
 * callback. The header rewrites its field only when the bound sum differs from what it shows, so
 * the view model's sum remains the source of truth.
 */
package cards.baranka.features.withdrawal.presentation.delegate

import androidx.core.view.isVisible
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.extract
import cards.baranka.databinding.ItemSelectedRequisiteBinding
import cards.baranka.databinding.ItemWithdrawalHeaderBinding
import cards.baranka.databinding.ItemWithdrawalPreviewBinding
import cards.baranka.features.withdrawal.presentation.model.WithdrawalHeaderItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalPreviewItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalSelectedRequisiteItem
import cards.baranka.presentation.screens.AppTextInputEditText
import cards.baranka.presentation.utils.isSameSum
import cards.baranka.presentation.utils.orZero
import cards.baranka.presentation.utils.toSumOrNull
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.math.BigDecimal

/**
 * The typed sum goes to onSumChanged, as do the quick sums, "withdraw all" (the largest sum open) and
 * the clear button (no sum).
 */
fun withdrawalHeaderItemDelegate(
    onSumChanged: (BigDecimal?) -> Unit,
    onLimitsClick: (WithdrawalHeaderItem) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<WithdrawalHeaderItem, DiffItem, ItemWithdrawalHeaderBinding>(
    { layoutInflater, parent -> ItemWithdrawalHeaderBinding.inflate(layoutInflater, parent, false) }
) {
    // Listeners are set once per view holder, and lambdas that use item read the item bound at
    // click time.
    with(binding) {
        etWithdrawalHeaderSum.setOnValueChangeListener(object : AppTextInputEditText.OnValueChangeListener {
            // Each edit goes to onSumChanged as parsed by toSumOrNull, possibly null.
            override fun onValueChange(value: String) = onSumChanged(value.toSumOrNull())
        })
        ivWithdrawalHeaderSum.bindClick { onSumChanged(null) }
        // Quick sums are fixed amounts sent just like a typed value.
        tvWithdrawalHeader500.bindClick { onSumChanged(BigDecimal(500)) }
        tvWithdrawalHeader1000.bindClick { onSumChanged(BigDecimal(1000)) }
        tvWithdrawalHeader1500.bindClick { onSumChanged(BigDecimal(1500)) }
        // Sends the latest bound sumMax, so it follows the limits most recently loaded.
        tvWithdrawalWithdrawAll.bindClick { onSumChanged(item.sumMax) }
        // Passes the whole item, so the caller gets sumMin and sumMax with it.
        tvWithdrawalLimitsAndCommissions.bindClick { onLimitsClick(item) }
        bind {
            // The field is rewritten only when the sum came from elsewhere, so typing keeps its cursor.
            if (!etWithdrawalHeaderSum.text.toString().toSumOrNull().isSameSum(item.sum)) {
                // Written without the listener, so a tap on 1000 fills the field with 1000 without
                // firing onSumChanged a second time.
                etWithdrawalHeaderSum.setTextWithoutListening(item.sum?.toPlainString().orEmpty(), null)
            }
            tvWithdrawalHeaderErrorInfo.text = item.errorMessage
            // The error line is hidden when the message is empty rather than left blank.
            tvWithdrawalHeaderErrorInfo.isVisible = item.errorMessage.isNotEmpty()
            llWithdrawalHeaderRapidWithdraw.isVisible = item.hasRapidWithdrawal
            // The limits and commissions link shows only when showUserFees is set.
            tvWithdrawalLimitsAndCommissions.isVisible = item.showUserFees
        }
    }
}

fun withdrawalSelectedRequisiteItemDelegate(
    onRequisiteClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<WithdrawalSelectedRequisiteItem, DiffItem, ItemSelectedRequisiteBinding>(
    { layoutInflater, parent -> ItemSelectedRequisiteBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // The callback is passed in directly, so the row's click carries no item.
        llRequisiteInfo.bindClick(onRequisiteClick)
        bind {
            // Both texts are StringResources resolved against the row's context on each bind.
            tvRequisiteTypeTitle.text = item.title.extract(context)
            tvRequisiteDesc.text = item.value.extract(context)
        }
    }
}

fun withdrawalPreviewItemDelegate(): AdapterDelegate<List<DiffItem>> =
    adapterDelegateViewBinding<WithdrawalPreviewItem, DiffItem, ItemWithdrawalPreviewBinding>(
        { layoutInflater, parent -> ItemWithdrawalPreviewBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            bind {
                // Missing values show as zero rather than leaving the row blank.
                tvWithdrawalPreviewAmountValue.text = item.amount.orZero().moneyFormat(false)
                tvWithdrawalPreviewCommissionValue.text = item.commission.orZero().moneyFormat(false)
                tvWithdrawalPreviewTotalValue.text = item.totalSum.orZero().moneyFormat(false)
            }
        }
    }
