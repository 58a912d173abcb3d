package cards.baranka.presentation.screens.cash.delegate

import androidx.core.view.isVisible
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.databinding.ItemReceiptsHeaderBinding
import cards.baranka.presentation.screens.cash.model.ReceiptsHeaderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The header row has nothing to bind, so its view is set up once per holder and left unchanged on
 * each bind.
 */
fun receiptsHeaderItemDelegate(): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ReceiptsHeaderItem, DiffItem, ItemReceiptsHeaderBinding>(
    { layoutInflater, parent ->
        ItemReceiptsHeaderBinding.inflate(layoutInflater, parent, false)
    },
    { item, _, _ ->
        item is ReceiptsHeaderItem
    }
) {
    // The list already holds all the receipts, so the header's link to them is not shown.
    binding.tvGetAllReceipts.isVisible = false
}
