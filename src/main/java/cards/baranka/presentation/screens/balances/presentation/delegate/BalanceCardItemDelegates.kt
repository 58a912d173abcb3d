/*
 * Two adapter delegates for the balances list. One binds a BalanceCardItem's title, balance,
 * frozen amount, loading spinner and colour. The other shows or hides the top-up and withdrawal
 * buttons of a BalanceCardActionsItem. The click listeners are set once per view holder and read
 * item when tapped, so they act on whichever item the holder shows at that moment, while the bind
 * block runs again for every item bound.
 */
package cards.baranka.presentation.screens.balances.presentation.delegate

import android.graphics.Color
import androidx.core.view.isVisible
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.ItemBalanceCardActionsBinding
import cards.baranka.databinding.ItemBalanceCardBinding
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardActionsItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardItem
import cards.baranka.presentation.utils.orZero
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun balanceCardItemDelegate(
    onRefreshBalanceClick: (String) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<BalanceCardItem, DiffItem, ItemBalanceCardBinding>(
    { layoutInflater, parent -> ItemBalanceCardBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // The spinner is the card's refresh button; it turns while the balance is being refreshed.
        lsBalanceCard.bindClick { onRefreshBalanceClick(item.id) }
        bind {
            tvBalanceCardTitle.text = item.title
            // Missing balances go through orZero before formatting.
            tvBalanceCardAmount.text = item.balance.orZero().moneyFormat(trimZeros = false)
            tvBalanceCardFrozenValue.text = item.balanceFrozen.orZero().moneyFormat(trimZeros = false)
            // The spinner shows its loading state while the item is flagged as loading.
            lsBalanceCard.isLoading = item.loading
            // No image loader: the card's colour tints the placeholder icon instead of its logo.
            val color = runCatching { Color.parseColor(item.colorHex) }.getOrNull()
            // Clearing the filter keeps a recycled holder from keeping the previous card's tint.
            if (color != null) ivBalanceCardIcon.setColorFilter(color) else ivBalanceCardIcon.clearColorFilter()
        }
    }
}

fun balanceCardActionsItemDelegate(
    onCashInClick: () -> Unit,
    onCashOutClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<BalanceCardActionsItem, DiffItem, ItemBalanceCardActionsBinding>(
    { layoutInflater, parent -> ItemBalanceCardActionsBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // These callbacks receive no card; they act on whatever card the screen holds as chosen.
        btnBalanceCardActionsCashIn.bindClick(onCashInClick)
        btnBalanceCardActionsCashOut.bindClick(onCashOutClick)
        bind {
            // A false flag makes the button GONE, so the other button takes its space.
            btnBalanceCardActionsCashIn.isVisible = item.cashIn
            btnBalanceCardActionsCashOut.isVisible = item.cashOut
        }
    }
}
