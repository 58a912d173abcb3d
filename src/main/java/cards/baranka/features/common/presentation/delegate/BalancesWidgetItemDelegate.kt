/*
 * Builds the adapter delegate for the balances row: a horizontal RecyclerView of balance cards
 * with pager snapping and sdiMainBalanceCards attached to it. The wiring is done once for each
 * view holder, and each bind only swaps in the item's cards. A scroll listener reports a drag as
 * soon as it starts, and reports the card's id once the list comes to rest.
 */
package cards.baranka.features.common.presentation.delegate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.databinding.ItemBalanceCardsBinding
import cards.baranka.features.common.presentation.model.BalancesWidgetItem
import cards.baranka.presentation.screens.balances.presentation.delegate.balanceCardItemDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The balance cards, one a page: a drag starts a card change and the page the swipe settles on ends it.
 */
fun balancesWidgetItemDelegate(
    onRefreshBalanceClick: (String) -> Unit,
    onCardDragged: () -> Unit,
    onCardChanged: (String) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<BalancesWidgetItem, DiffItem, ItemBalanceCardsBinding>(
    { layoutInflater, parent -> ItemBalanceCardsBinding.inflate(layoutInflater, parent, false) }
) {
    // The adapter, layout manager, snap helper and listener are made outside bind, so rebinding a
    // holder never adds a second scroll listener.
    with(binding) {
        val cardsAdapter = ListDelegationAdapter(balanceCardItemDelegate(onRefreshBalanceClick))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        rvMainBalanceCards.layoutManager = layoutManager
        rvMainBalanceCards.adapter = cardsAdapter
        snapHelper.attachToRecyclerView(rvMainBalanceCards)
        sdiMainBalanceCards.attachTo(rvMainBalanceCards)
        rvMainBalanceCards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> onCardDragged()
                    // At rest, the position of the snapped view picks the card from the item bound
                    // at that moment; getOrNull skips a stale position, for example position 3
                    // when the list has two cards, and a missing snap view reports nothing either.
                    RecyclerView.SCROLL_STATE_IDLE -> snapHelper.findSnapView(layoutManager)
                        ?.let { item.content.getOrNull(layoutManager.getPosition(it)) }
                        ?.let { onCardChanged(it.id) }
                }
            }
        })
        // On rebind only the cards change; the listener above reads item when it fires, so it sees
        // the new list.
        bind {
            cardsAdapter.setDiffItems(item.content)
        }
    }
}
