/*
 * Adapter delegate for a money form's cancel and send buttons. Clicks are wired once per holder,
 * and each bind enables send only when the item's approveState is ENABLED, so every other state
 * leaves the button disabled.
 */
package cards.baranka.features.common.presentation.delegate

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.ItemMoneyActionButtonsBinding
import cards.baranka.features.common.presentation.model.MoneyActionButtonsItem
import cards.baranka.utility.ActionViewState
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun moneyActionButtonsItemDelegate(
    onCancelClick: () -> Unit,
    onSendClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<MoneyActionButtonsItem, DiffItem, ItemMoneyActionButtonsBinding>(
    { layoutInflater, parent -> ItemMoneyActionButtonsBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // The handlers are passed straight through, so they get no data from the bound item.
        btnMoneyActionCancel.bindClick(onCancelClick)
        btnMoneyActionSend.bindClick(onSendClick)
        bind {
            btnMoneyActionSend.isEnabled = item.approveState == ActionViewState.ENABLED
        }
    }
}
