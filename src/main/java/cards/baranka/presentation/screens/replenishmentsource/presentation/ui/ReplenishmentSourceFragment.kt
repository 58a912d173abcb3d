/*
 * Lists the balance cards whose canDeposit is set, taken from the application's balances
 * interactor without forcing a refresh. A tap opens the top-up screen again with the chosen card
 * and the request key from this fragment's own arguments. Popping up to the earlier top-up screen,
 * inclusive, removes it, so only the new one stays on the back stack and back does not return to
 * the old card.
 */
package cards.baranka.presentation.screens.replenishmentsource.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.FragmentReplenishmentSourceBinding
import cards.baranka.features.replenishment.presentation.model.ReplenishBalanceItem
import cards.baranka.features.replenishment.presentation.presentation.delegate.replenishBalanceItemDelegate
import cards.baranka.features.replenishment.presentation.ui.ReplenishmentFragmentArgs
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.launch

/**
 * The driver's cards that can be topped up; the one chosen takes the place of the top-up screen's
 * card, and cancel goes back to it unchanged.
 */
class ReplenishmentSourceFragment : Fragment() {

    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        replenishBalanceItemDelegate { item ->
            val args = ReplenishmentFragmentArgs.fromBundle(requireArguments())
            NavHostFragment.findNavController(this).navigate(
                ReplenishmentSourceFragmentDirections.actionReplenishmentSourceFragmentToReplenishmentFragment(item.card, args.requestKey),
                NavOptions.Builder().setPopUpTo(R.id.replenishmentFragment, true).build()
            )
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentReplenishmentSourceBinding.inflate(inflater, container, false).apply {
            rvReplenishmentSource.layoutManager = LinearLayoutManager(requireContext())
            rvReplenishmentSource.adapter = adapter
            tvReplenishmentSourceCancel.bindClick { NavHostFragment.findNavController(this@ReplenishmentSourceFragment).popBackStack() }
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val interactor = (requireActivity().application as JumpApplication).balancesInteractor
        viewLifecycleOwner.lifecycleScope.launch {
            // refresh = false lets the interactor answer from what it already holds. On a failure
            // nothing is set and the list is left as it was.
            val cards = interactor.getDriverBalances(refresh = false)
            if (cards is Either.Success) adapter.setDiffItems(cards.value.filter { it.canDeposit }.map { ReplenishBalanceItem(it) })
        }
    }
}
