package cards.baranka.core.presentation.delegate

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Shows the items; the list is redrawn only when they differ from those shown.
 */
fun ListDelegationAdapter<List<DiffItem>>.setDiffItems(newItems: List<DiffItem>) {
    // List equality uses each item's equals. An equal list skips the redraw, including one with
    // new but equal items.
    if (items == newItems) return
    items = newItems
    notifyDataSetChanged()
}
