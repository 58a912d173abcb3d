/*
 * Adapter delegates for the top-up list. The header row turns each edit of the sum field into a
 * parsed sum for onSumChanged, and its clear button sends null. The balance row shows the card's
 * title and balance and is clickable only when a callback is supplied.
 */
package cards.baranka.features.replenishment.presentation.presentation.delegate

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.ItemReplenishBalanceItemBinding
import cards.baranka.databinding.ItemReplenishmentHeaderBinding
import cards.baranka.features.replenishment.presentation.model.ReplenishBalanceItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentHeaderItem
import cards.baranka.presentation.screens.AppTextInputEditText
import cards.baranka.presentation.utils.isSameSum
import cards.baranka.presentation.utils.orZero
import cards.baranka.presentation.utils.toSumOrNull
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.math.BigDecimal

/**
 * The typed sum goes to onSumChanged, and the clear button gives no sum.
 */
fun replenishmentHeaderItemDelegate(
    onSumChanged: (BigDecimal?) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ReplenishmentHeaderItem, DiffItem, ItemReplenishmentHeaderBinding>(
    { layoutInflater, parent -> ItemReplenishmentHeaderBinding.inflate(layoutInflater, parent, false) }
) {
    // Listeners are set once, when the view holder is created, not on every bind.
    with(binding) {
        etReplenishmentHeaderSum.setOnValueChangeListener(object : AppTextInputEditText.OnValueChangeListener {
            // Each edit is parsed by toSumOrNull and the result, possibly null, goes straight to
            // onSumChanged.
            override fun onValueChange(value: String) = onSumChanged(value.toSumOrNull())
        })
        ivReplenishmentHeaderSum.bindClick { onSumChanged(null) }
        bind {
            // The field is rewritten only when the sum came from elsewhere, so typing keeps its cursor.
            if (!etReplenishmentHeaderSum.text.toString().toSumOrNull().isSameSum(item.sum)) {
                // Written without the listener, so this text does not loop back into onSumChanged.
                // A null sum empties the field, and toPlainString avoids exponent form: 1E+3 is
                // written as 1000.
                etReplenishmentHeaderSum.setTextWithoutListening(item.sum?.toPlainString().orEmpty(), null)
            }
            // An empty message clears the error text.
            tvReplenishmentHeaderErrorInfo.text = item.errorMessage
        }
    }
}

/**
 * The card's name and balance; onClick, where given, picks it.
 */
fun replenishBalanceItemDelegate(
    onClick: ((ReplenishBalanceItem) -> Unit)? = null,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ReplenishBalanceItem, DiffItem, ItemReplenishBalanceItemBinding>(
    { layoutInflater, parent -> ItemReplenishBalanceItemBinding.inflate(layoutInflater, parent, false) }
) {
    // Without onClick no listener is set. Inside it, item is the item bound at click time.
    if (onClick != null) binding.root.bindClick { onClick(item) }
    bind {
        // A missing title shows as empty and a missing balance as zero.
        binding.root.text = "${item.card.title.orEmpty()}: ${item.card.balance.orZero().moneyFormat(false)}"
    }
}
