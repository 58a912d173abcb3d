/*
 * Lists every receipt of every card that TaxiApi.getBDriverBalances returns for the stored phone,
 * under one header row, ordered by receipt date from highest to lowest. The list is a RecyclerView
 * added in code to the container of the ActivityOnlineCashBinding layout. A tap opens cashQRScreen
 * with the receipt's arguments. A long tap asks for confirmation, calls removeBClientCheck and, on
 * success, reloads the whole list. Failures of either call end in showMessage.
 */
package cards.baranka.presentation.screens.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.callbacks.ICallbackClientCards
import cards.baranka.data.callbacks.ICallbackRemoveClientCheck
import cards.baranka.data.dataModels.ClientCard
import cards.baranka.data.dataModels.ClientCheck
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.databinding.ActivityOnlineCashBinding
import cards.baranka.presentation.screens.Screen
import cards.baranka.presentation.screens.cash.delegate.clientCheckItemDelegate
import cards.baranka.presentation.screens.cash.delegate.receiptsHeaderItemDelegate
import cards.baranka.presentation.screens.cash.model.ClientCheckItem
import cards.baranka.presentation.screens.cash.model.ReceiptsHeaderItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The driver's receipts, as getBDriverBalances gives them with each card, newest first: a tap opens
 * one on the receipt screen, a long tap removes it once the driver agrees.
 */
class CashCheckListScreen : Screen() {
    /**
     * Created with the fragment; its click lambdas reach the navigation controller only when
     * tapped.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        receiptsHeaderItemDelegate(),
        clientCheckItemDelegate(
            onClick = { findNavController(this).navigate(R.id.cashQRScreen, it.toReceiptArgs()) },
            onLongClick = ::askToRemove
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityOnlineCashBinding.inflate(inflater, container, false)
        binding.ibCash.bindClick { findNavController(this).navigateUp() }
        // A new RecyclerView is built for each view but shares the fragment's adapter, so old
        // items show until the reload lands.
        binding.onlineCashFragmentContainer.addView(RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CashCheckListScreen.adapter
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads every time the view is created, for example when coming back from the receipt
        // screen.
        loadReceipts()
    }

    private fun loadReceipts() {
        TaxiApi.getBDriverBalances(UserInfo.phone, object : ICallbackClientCards {
            override fun Success(cards: List<ClientCard>) {
                // A card with null checks adds no rows; each receipt carries its card's name for
                // display.
                val checks = cards.flatMap { card -> card.checks.orEmpty().map { ClientCheckItem(it, card.name) } }
                // The header always comes first, so no receipts leaves only the header.
                adapter.items = listOf<DiffItem>(ReceiptsHeaderItem) + checks.sortedByDescending { it.check.date }
                adapter.notifyDataSetChanged()
            }

            override fun fail(error: String?) = showMessage(error)
            // A null throwable message falls through to showMessage's default text.
            override fun error(throwable: Throwable) = showMessage(throwable.message)
        })
    }

    private fun askToRemove(check: ClientCheck) {
        // The receipt's id is put into the confirmation text.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.cash_remove_receipt, check.id))
            .setPositiveButton(R.string.delete) { _, _ -> remove(check) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun remove(check: ClientCheck) {
        TaxiApi.removeBClientCheck(UserInfo.phone, check.id, object : ICallbackRemoveClientCheck {
            override fun Success() {
                // The reply may come after the fragment has left; then nothing reloads.
                if (isAdded) loadReceipts()
            }

            override fun fail(error: String?) = showMessage(error)
            override fun error(throwable: Throwable) = showMessage(throwable.message)
        })
    }

    override fun hide() {}

    override fun show() {}

    override fun isCurrentScreenVisible() = isVisible
}
