/*
 * Binds a receipt row in a list adapter: number, date, amount with currency and card name, with
 * tap and long press passed to the caller's callbacks along with the row's check.
 */
package cards.baranka.presentation.screens.cash.delegate

import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.dataModels.ClientCheck
import cards.baranka.databinding.ItemClientCheckBinding
import cards.baranka.presentation.screens.cash.model.ClientCheckItem
import cards.baranka.presentation.utils.getCurrency
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientCheckItemDelegate(
    onClick: (ClientCheck) -> Unit,
    onLongClick: (ClientCheck) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ClientCheckItem, DiffItem, ItemClientCheckBinding>(
    { layoutInflater, parent ->
        ItemClientCheckBinding.inflate(layoutInflater, parent, false)
    },
    { item, _, _ ->
        item is ClientCheckItem
    }
) {
    // Set once per view holder, yet item is read at click time, so the callback gets whichever
    // check is bound then.
    binding.root.bindClick { onClick(item.check) }
    binding.root.setOnLongClickListener {
        onLongClick(item.check)
        // Returning true marks the long press as handled, so no click follows it.
        true
    }
    bind {
        binding.checkId.text = context.getString(R.string.cash_receipt_number, item.check.id)
        binding.checkDate.text = item.check.date
        binding.checkAmount.text = "${item.check.amount} ${getCurrency()}"
        binding.checkAggregator.text = item.cardName
    }
}
