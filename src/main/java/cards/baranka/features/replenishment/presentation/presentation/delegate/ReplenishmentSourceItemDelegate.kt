/*
 * Builds an adapter delegate for ReplenishmentSourceItem entries in a DiffItem list, showing a
 * clickable source view and the source's title. The click handler is wired to
 * onReplenishSourceClick once, when the view holder is created, and bind only refreshes the title
 * text.
 */
package cards.baranka.features.replenishment.presentation.presentation.delegate

import android.view.LayoutInflater
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.extract
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.ItemReplenishmentSourceBinding
import cards.baranka.features.replenishment.presentation.model.ReplenishmentSourceItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun replenishmentSourceItemDelegate(
    onReplenishSourceClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ReplenishmentSourceItem, DiffItem, ItemReplenishmentSourceBinding>(
    { layoutInflater, parent ->
        ItemReplenishmentSourceBinding.inflate(layoutInflater, parent, false)
    },
    { item, _, _ -> item is ReplenishmentSourceItem },
    block = {
        with(binding) {
            viewReplenishmentHeaderSource.bindClick(onReplenishSourceClick)
            bind {
                // extract resolves the stored title into text using the item view's context, and
                // this runs on every bind.
                tvReplenishmentHeaderSourceName.text =
                    item.replenishSourceTitle.extract(context)
            }
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
