/*
 * Two adapter delegates for the requisites list. Each inflates its row binding once per view
 * holder and fills it in bind for every item. Click handlers are set when the holder is created
 * and read item when clicked, so they act on the row's current item.
 */
package cards.baranka.presentation.screens.requisites.presentation.delegate

import androidx.core.view.isVisible
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.extract
import cards.baranka.databinding.ItemRequisitesEmailBinding
import cards.baranka.databinding.RequisitesItemBinding
import cards.baranka.presentation.screens.requisites.presentation.model.RequisiteItem
import cards.baranka.presentation.screens.requisites.presentation.model.RequisitesReceiptEmailItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A requisite: its name, folded details (account number, edit) that the header unfolds; one whose
 * payment type is no longer offered is dimmed and says so.
 */
fun requisiteItemDelegate(
    onEditClick: (RequisiteItem) -> Unit,
): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<RequisiteItem, DiffItem, RequisitesItemBinding>(
    { layoutInflater, parent -> RequisitesItemBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // Each new holder starts folded. bind does not fold it again, so a reused holder keeps the
        // state it had.
        expandableRequisiteEntry.collapse()
        requisiteEntryHeaderLayout.bindClick {
            expandableRequisiteEntry.toggle()
            // The arrow is turned 180 degrees while the entry is expanded and back to 0 when it is
            // folded.
            requisiteArrow.rotation = if (expandableRequisiteEntry.isExpanded) 180f else 0f
        }
        requisiteEditButton.bindClick { onEditClick(item) }
        bind {
            requisiteName.text = item.name
            // The badge shows for a default or an invalid requisite, and invalid wins in its text.
            // A default requisite whose type is withdrawn reads as invalid, not default.
            requisiteDefault.isVisible = item.isDefault || !item.isValid
            requisiteDefault.setText(if (item.isValid) R.string.requisite_default else R.string.requisite_invalid)
            root.alpha = if (item.isValid) 1f else 0.5f
            // An empty label falls back to the generic account number title.
            requisiteAccountNumberTitle.text = item.accountNumberTitle.ifEmpty { getString(R.string.requisite_account_number) }
            requisiteAccountNumberValue.text = item.accountNumber
        }
    }
}

/**
 * The email the receipts go to; a tap opens its editing.
 */
fun requisitesReceiptEmailItemDelegate(
    onEmailClick: () -> Unit,
): AdapterDelegate<List<DiffItem>> =
    adapterDelegateViewBinding<RequisitesReceiptEmailItem, DiffItem, ItemRequisitesEmailBinding>(
        { layoutInflater, parent -> ItemRequisitesEmailBinding.inflate(layoutInflater, parent, false) }
    ) {
        binding.root.bindClick(onEmailClick)
        // The email is a StringResource, so it is turned into text with the row's context on every
        // bind.
        bind { binding.tvRequisitesEmailSubtitle.text = item.email.extract(context) }
    }
