/*
 * Saves a new receipt email for the driver. The field is prefilled from the cached client info and
 * checked locally before anything is sent. A valid email goes to ReceiptEmailInteractor, and on
 * success the cached client info is replaced and the screen closes. A failure stays on screen as
 * the input's error.
 */
package cards.baranka.features.receiptemail.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.isValidEmail
import cards.baranka.core_utils.ext.takeNotEmpty
import cards.baranka.data.local.UserInfo
import cards.baranka.databinding.FragmentEditReceiptEmailBinding
import cards.baranka.features.receiptemail.domain.ReceiptEmailInteractor
import kotlinx.coroutines.launch

/**
 * Edits the email the driver's receipts go to; once the backend keeps it, the screen that sent it
 * here hears of it under the "requestKey" argument, if one was given.
 */
class EditReceiptEmailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEditReceiptEmailBinding.inflate(inflater, container, false).apply {
            layoutToolbar.tvToolbarTitle.setText(R.string.receipt_email)
            layoutToolbar.ivToolbarBack.bindClick { NavHostFragment.findNavController(this@EditReceiptEmailFragment).popBackStack() }
            // Prefilled only on first creation, so a recreated screen does not overwrite the field
            // with the stored email.
            if (savedInstanceState == null) etEditReceiptEmail.setText(UserInfo.clientInfo?.email)
            btnEditReceiptEmailSave.bindClick { save(this) }
        }.root

    private fun save(binding: FragmentEditReceiptEmailBinding): Unit = with(binding) {
        // Trimmed, so spaces around the address neither fail the check nor reach the backend.
        val email = etEditReceiptEmail.text?.toString()?.trim().orEmpty()
        if (!email.isValidEmail()) {
            tvEditReceiptEmail.error = getString(R.string.receipt_email_invalid)
            return
        }
        // Clears an earlier error before the request, so a failure shown later is always this
        // request's.
        tvEditReceiptEmail.error = null
        btnEditReceiptEmailSave.showProgress(true)
        // Built on each save from the application's shared jumpApi.
        val interactor = ReceiptEmailInteractor((requireActivity().application as JumpApplication).jumpApi)
        // Tied to the view's lifecycle: if the view is destroyed first, the coroutine is cancelled
        // and the binding is never touched.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = interactor.updateEmail(email)
            btnEditReceiptEmailSave.showProgress(false)
            if (result is Either.Success) {
                // Replaces the cached client info with what the backend returned, so later readers
                // of UserInfo see the saved email.
                UserInfo.clientInfo = result.value
                // The bundle is empty; the key alone tells the listening screen that the email
                // changed.
                arguments?.getString("requestKey")?.let { setFragmentResult(it, Bundle()) }
                NavHostFragment.findNavController(this@EditReceiptEmailFragment).popBackStack()
            } else {
                // Shows the server's message, or the generic notice when the message is missing or
                // empty or the failure was not a server error.
                tvEditReceiptEmail.error = (result as? Either.Error.Server)?.message.takeNotEmpty()
                    ?: getString(R.string.money_error_unknown)
            }
        }
    }
}
