/*
 * Fetches the driver's cards for the stored phone, shows each one as a selectable TextView in
 * layoutCards and keeps the chosen card's id in cardId. createCheck reads the amount and the
 * client's phone, sends them with cardId to TaxiApi.createBClientCheck and, on success, opens
 * cashQRScreen with the new receipt. showMessage at the end is the toast that both cash screens
 * use for failures; it shows only while the fragment is added.
 */
package cards.baranka.presentation.screens.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment.findNavController
import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.toast
import cards.baranka.data.callbacks.ICallbackClientCards
import cards.baranka.data.callbacks.ICallbackCreateClientCheck
import cards.baranka.data.dataModels.ClientCard
import cards.baranka.data.dataModels.ClientCheck
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.databinding.FragmentCashMainBinding
import cards.baranka.presentation.activities.MainActivity
import cards.baranka.presentation.screens.Screen
import cards.baranka.presentation.utils.getCurrency

/**
 * The online cash desk: the driver chooses one of the cards, enters the ride's amount and the
 * client's phone, and gets a receipt, which the receipt screen shows next.
 */
class CashMainScreen : Screen() {
    /**
     * Cleared in onDestroyView; late server callbacks reach it only through null checks.
     */
    private var binding: FragmentCashMainBinding? = null
    /**
     * Null until cards arrive and still null if there are none; createCheck sends it as it is.
     */
    private var cardId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCashMainBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ibCash.bindClick {
            hideKeyboard()
            (requireActivity() as MainActivity).openNavDrawer()
        }
        binding.buttonReadAll.bindClick { findNavController(this).navigate(R.id.cashCheckListScreen) }
        binding.buttonGetCheck.bindClick { createCheck() }
        // Cards are requested on every view creation; showCards returns if the view is already
        // gone.
        TaxiApi.getBDriverBalances(UserInfo.phone, object : ICallbackClientCards {
            override fun Success(cards: List<ClientCard>) = showCards(cards)
            override fun fail(error: String?) = showMessage(error)
            override fun error(throwable: Throwable) = showMessage(throwable.message)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** One view a card in layoutCards; the first is chosen until another is tapped. */
    private fun showCards(cards: List<ClientCard>) {
        val layoutCards = binding?.layoutCards ?: return
        // Clearing first keeps a repeated load from duplicating the cards.
        layoutCards.removeAllViews()
        cards.forEach { card ->
            val view = layoutInflater.inflate(R.layout.item_cash_card, layoutCards, false) as TextView
            // The name on the first line; the balance as given and getCurrency() on the second.
            view.text = "${card.name}\n${card.balance} ${getCurrency()}"
            // chooseCard compares against this tag to find the view to mark.
            view.tag = card.id
            view.bindClick { chooseCard(card.id) }
            layoutCards.addView(view)
        }
        // The first card starts out chosen; with no cards the id is null.
        chooseCard(cards.firstOrNull()?.id)
    }

    private fun chooseCard(id: String?) {
        cardId = id
        // isSelected drives each card view's selected state, marking exactly the views whose tag
        // equals the id.
        binding?.layoutCards?.children?.forEach { it.isSelected = it.tag == id }
    }

    /** An empty amount or phone is refused here; the rest is the server's to judge. */
    private fun createCheck() {
        val binding = binding ?: return
        // After trimming, input of only spaces counts as empty. The amount is sent as text, not
        // parsed.
        val amount = binding.amountText.text.toString().trim()
        val phone = binding.phoneNumber.text.toString().trim()
        if (amount.isEmpty() || phone.isEmpty()) {
            toast(getString(R.string.cash_fill_amount_and_phone))
            return
        }
        hideKeyboard()
        TaxiApi.createBClientCheck(UserInfo.phone, cardId, amount, phone, object : ICallbackCreateClientCheck {
            override fun Success(check: ClientCheck) {
                // Navigates only while the view exists, so a reply after leaving the screen does
                // nothing.
                if (view != null) findNavController(this@CashMainScreen).navigate(R.id.cashQRScreen, check.toReceiptArgs())
            }

            override fun fail(error: String?) = showMessage(error)
            override fun error(throwable: Throwable) = showMessage(throwable.message)
        })
    }

    override fun hide() {}

    override fun show() {}

    override fun isCurrentScreenVisible() = isVisible
}

/** Shows a refusal or a failed call's message while the screen is still there. */
internal fun Fragment.showMessage(message: String?) {
    // A null message is replaced by the money_error_title text.
    if (isAdded) toast(message ?: getString(R.string.money_error_title))
}
