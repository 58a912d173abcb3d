/*
 * Shows one receipt in a single text view: at once from the fragment arguments, then again when
 * TaxiApi returns the check with the same id. The view exists only between onCreateView and
 * onDestroyView, and showReceipt writes only while it does, so a reply that arrives late is
 * dropped.
 */
package cards.baranka.presentation.screens.cash

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment.findNavController
import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.callbacks.ICallbackGetClientCheck
import cards.baranka.data.dataModels.ClientCheck
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.databinding.ActivityOnlineCashBinding
import cards.baranka.presentation.screens.Screen
import cards.baranka.presentation.utils.getCurrency

/**
 * A receipt, from the arguments checkId, creationDate and url: shown at once, then as the server
 * gives it, with the link where the client finds it.
 */
class CashQRScreen : Screen() {
    private var receipt: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityOnlineCashBinding.inflate(inflater, container, false)
        binding.ibCash.bindClick { findNavController(this).navigateUp() }
        // 16 dp in pixels; at density 2.0 that is 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        receipt = TextView(inflater.context).apply {
            autoLinkMask = Linkify.WEB_URLS
            setPadding(padding, padding, padding, padding)
        }
        binding.onlineCashFragmentContainer.addView(receipt)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val checkId = args.getString("checkId")
        // Shown before the request so the screen is not blank; the amount is null here, so its
        // line is left out.
        showReceipt(ClientCheck(checkId, args.getString("creationDate"), null, args.getString("url")))
        // A fail or error keeps the receipt built from the arguments and only shows the message.
        TaxiApi.getBClientCheck(UserInfo.phone, null, checkId, object : ICallbackGetClientCheck {
            override fun Success(check: ClientCheck) = showReceipt(check)
            override fun fail(error: String?) = showMessage(error)
            override fun error(throwable: Throwable) = showMessage(throwable.message)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a reply that comes after the view is gone finds null in showReceipt and does
        // nothing.
        receipt = null
    }

    private fun showReceipt(check: ClientCheck) {
        val receipt = receipt ?: return
        // Null parts are skipped: with no date, amount 150 and a url, the text is the number line,
        // "150" and the currency, then the url, one per line.
        receipt.text = listOfNotNull(
            getString(R.string.cash_receipt_number, check.id),
            check.date,
            check.amount?.let { "$it ${getCurrency()}" },
            check.url
        ).joinToString("\n")
    }

    override fun hide() {}

    override fun show() {}

    override fun isCurrentScreenVisible() = isVisible
}

/** The receipt screen's arguments, under the keys StartFragmentDirections gives them. */
internal fun ClientCheck.toReceiptArgs() = bundleOf("checkId" to id, "creationDate" to date, "url" to url)
