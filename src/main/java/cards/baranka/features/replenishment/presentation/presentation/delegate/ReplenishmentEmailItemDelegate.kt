/*
 * Builds a RecyclerView adapter delegate for ReplenishmentEmailItem entries in a DiffItem list: it
 * shows an editable email field and reports edits through onTypeEmail. The text listener is
 * attached once per view holder, while bind pushes the current item's email into the field on each
 * rebind.
 */
package cards.baranka.features.replenishment.presentation.presentation.delegate

import android.view.LayoutInflater
import androidx.core.widget.addTextChangedListener
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.setTextIfUnfocused
import cards.baranka.databinding.ItemReplenishmentEmailBinding
import cards.baranka.features.replenishment.presentation.model.ReplenishmentEmailItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun replenishmentEmailItemDelegate(
    onTypeEmail: (String) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<ReplenishmentEmailItem, DiffItem, ItemReplenishmentEmailBinding>(
    { layoutInflater, parent ->
        ItemReplenishmentEmailBinding.inflate(layoutInflater, parent, false)
    },
    { item, _, _ ->
        item is ReplenishmentEmailItem
    },
    block = {
        with(binding) {
            // This is set in the creation block rather than in bind, so each view holder gets one
            // listener that stays across rebinds. A null Editable is reported as an empty string.
            binding.etReplenishmentHeaderMail.addTextChangedListener(
                afterTextChanged = {
                    onTypeEmail(it?.toString() ?: "")
                }
            )
            bind {
                binding.etReplenishmentHeaderMail.setTextIfUnfocused(item.email)
            }
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
