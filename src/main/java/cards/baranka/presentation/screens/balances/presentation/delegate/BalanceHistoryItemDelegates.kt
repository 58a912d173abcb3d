/*
 * Three view-binding delegates for the rows that BalancesHistoryFragment builds: card heading, day
 * row and single operation. Each one only copies already formatted strings from its item into text
 * views on every bind, and none of them sets click listeners. How money, days and times look is
 * decided in the fragment's historyOf, not here.
 */
package cards.baranka.presentation.screens.balances.presentation.delegate

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.databinding.ItemBalanceDateBinding
import cards.baranka.databinding.ItemBalanceHistoryItemBinding
import cards.baranka.databinding.ItemBalanceHistoryTitleBinding
import cards.baranka.presentation.screens.balances.presentation.model.BalanceDateItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceHistoryItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceHistoryTitleItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun balanceHistoryTitleItemDelegate(): AdapterDelegate<List<DiffItem>> =
    adapterDelegateViewBinding<BalanceHistoryTitleItem, DiffItem, ItemBalanceHistoryTitleBinding>(
        { layoutInflater, parent -> ItemBalanceHistoryTitleBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.tvBalanceHistoryTitle.text = item.title
            // This tvBalanceDate belongs to the heading layout's binding and shows the card's
            // balance, not the day.
            binding.tvBalanceDate.text = item.balance
        }
    }

fun balanceDateItemDelegate(): AdapterDelegate<List<DiffItem>> =
    adapterDelegateViewBinding<BalanceDateItem, DiffItem, ItemBalanceDateBinding>(
        { layoutInflater, parent -> ItemBalanceDateBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The day is already formatted by the fragment's DAY pattern.
        bind { binding.tvBalanceDate.text = item.date }
    }

fun balanceHistoryItemDelegate(): AdapterDelegate<List<DiffItem>> =
    adapterDelegateViewBinding<BalanceHistoryItem, DiffItem, ItemBalanceHistoryItemBinding>(
        { layoutInflater, parent -> ItemBalanceHistoryItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The sum already carries "+" for positive amounts, and the time is already in HH:mm.
        bind {
            binding.tvBalanceHistoryItemTitle.text = item.title
            binding.tvBalanceHistoryItemDesc.text = item.description
            binding.tvBalanceHistoryItemSum.text = item.sum
            binding.tvBalanceHistoryItemTime.text = item.time
        }
    }
