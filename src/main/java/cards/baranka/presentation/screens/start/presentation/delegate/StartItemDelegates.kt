/*
 * AdapterDelegates for the start screen's list rows. Each delegate is tied to one DiffItem class
 * and one view binding, and the adapter uses the delegate whose item class matches. The caller
 * passes in the click callbacks. Only receiptItemDelegate binds item data; the other rows show
 * their layouts as inflated.
 */
package cards.baranka.presentation.screens.start.presentation.delegate

import android.graphics.Color
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.ItemBalancesHeaderBinding
import cards.baranka.databinding.ItemClientCheckDashboardBinding
import cards.baranka.databinding.ItemCreateReceiptBinding
import cards.baranka.databinding.ItemNoReceiptsBinding
import cards.baranka.presentation.screens.start.presentation.model.BalancesHeaderItem
import cards.baranka.presentation.screens.start.presentation.model.CreateReceiptItem
import cards.baranka.presentation.screens.start.presentation.model.NoReceiptsItem
import cards.baranka.presentation.screens.start.presentation.model.ReceiptItem
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.math.BigDecimal

/**
 * Only the show-history link is wired; the header has no data to bind.
 */
fun balancesHeaderItemDelegate(
    onShowHistoryClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<BalancesHeaderItem, DiffItem, ItemBalancesHeaderBinding>(
    { layoutInflater, parent -> ItemBalancesHeaderBinding.inflate(layoutInflater, parent, false) }
) {
    binding.tvShowHistory.bindClick(onShowHistoryClick)
}

/**
 * The button hands the click to the caller's callback.
 */
fun createReceiptItemDelegate(
    onCreateReceiptClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<CreateReceiptItem, DiffItem, ItemCreateReceiptBinding>(
    { layoutInflater, parent -> ItemCreateReceiptBinding.inflate(layoutInflater, parent, false) }
) {
    binding.btnGetReceipt.bindClick(onCreateReceiptClick)
}

/**
 * The empty block binds nothing; the layout's own content is all this row shows.
 */
fun noReceiptsItemDelegate(): AdapterDelegate<List<DiffItem>> =
    adapterDelegateViewBinding<NoReceiptsItem, DiffItem, ItemNoReceiptsBinding>(
        { layoutInflater, parent -> ItemNoReceiptsBinding.inflate(layoutInflater, parent, false) }
    ) {}

fun receiptItemDelegate(
    onReceiptClick: (ReceiptItem) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ReceiptItem, DiffItem, ItemClientCheckDashboardBinding>(
    { layoutInflater, parent -> ItemClientCheckDashboardBinding.inflate(layoutInflater, parent, false) }
) {
    // This block runs once per view holder, not once per bind.
    with(binding) {
        // The listener reads item when clicked, so it gets the item currently bound to the
        // recycled holder.
        root.bindClick { onReceiptClick(item) }
        // Runs each time the holder is bound to an item.
        bind {
            checkId.text = getString(R.string.receipt_number, item.id)
            checkDate.text = item.date
            checkAggregator.text = item.aggregator
            // BigDecimal.valueOf goes through the Double's decimal string, and trimZeros = false
            // keeps two digits, so 1500.5 shows as "1 500.50" plus the currency.
            checkAmount.text = BigDecimal.valueOf(item.amount).moneyFormat(trimZeros = false)
            checkState.text = item.state
            // Color.parseColor throws on an unreadable string; runCatching swallows that, and the
            // text colour is then left unchanged.
            runCatching { Color.parseColor(item.stateColor) }.onSuccess { checkState.setTextColor(it) }
        }
    }
}
