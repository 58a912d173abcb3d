/*
 * Shows a success title and message from the arguments. Close either pops the screen at once or,
 * when needRate is set, first shows a dialog whose positive button calls
 * openPlayStoreOfCurrentApp. In that case the screen is popped when the dialog goes away,
 * whichever button was used.
 */
package cards.baranka.presentation.screens.money

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.openPlayStoreOfCurrentApp
import cards.baranka.databinding.MoneyResultBinding

/**
 * A money operation that went through: its title and message; with needRate, closing it first asks
 * the driver to rate the app.
 */
class MoneyResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return MoneyResultBinding.inflate(inflater, container, false).apply {
            moneyResultTitle.text = args.getString("title")
            moneyResultText.text = args.getString("message")
            moneyResultButtonClose.bindClick { close(args.getBoolean("needRate")) }
        }.root
    }

    private fun close(needRate: Boolean) {
        // Kept as a lambda so both paths pop the screen the same way.
        val close = { NavHostFragment.findNavController(this).popBackStack() }
        if (!needRate) {
            close()
            return
        }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.money_result_rate)
            .setPositiveButton(R.string.money_result_rate_ok) { _, _ -> requireContext().openPlayStoreOfCurrentApp() }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { close() }
            .show()
    }
}
