/*
 * Shows the refusal text passed under the "message" argument; its close button pops this screen
 * off the navigation back stack.
 */
package cards.baranka.presentation.screens.money

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.MoneyErrorBinding

/**
 * A money operation the server refused, with its reason; closing it returns to the form.
 */
class MoneyErrorScreen : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MoneyErrorBinding.inflate(inflater, container, false).apply {
            // requireArguments throws if the screen was opened without arguments; a missing key
            // only leaves the text empty.
            moneyErrorText.text = requireArguments().getString("message")
            moneyErrorButtonClose.bindClick { NavHostFragment.findNavController(this@MoneyErrorScreen).popBackStack() }
        }.root
}
