/*
 * Hosts the top-up form for the card passed in arguments. The view model is built from that card
 * and the application's paymentInteractor. Its state is rendered into a delegate adapter with a
 * loader and an error view, and its Paid events lead to the money result screen. Both streams are
 * collected only while the view is started.
 */
package cards.baranka.features.replenishment.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.databinding.FragmentReplenishmentBinding
import cards.baranka.features.common.presentation.delegate.moneyActionButtonsItemDelegate
import cards.baranka.features.replenishment.presentation.mvi.ReplenishmentEvent
import cards.baranka.features.replenishment.presentation.mvi.ReplenishmentUiState
import cards.baranka.features.replenishment.presentation.mvi.ReplenishmentViewModel
import cards.baranka.features.replenishment.presentation.presentation.delegate.replenishBalanceItemDelegate
import cards.baranka.features.replenishment.presentation.presentation.delegate.replenishmentEmailItemDelegate
import cards.baranka.features.replenishment.presentation.presentation.delegate.replenishmentHeaderItemDelegate
import cards.baranka.features.replenishment.presentation.presentation.delegate.replenishmentSourceItemDelegate
import cards.baranka.presentation.screens.openNavDrawer
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.launch

/**
 * Top-up of the card in the "balance" argument by bank card; once the bank confirms the payment, the
 * screen that sent it here hears of it under "requestKey".
 */
class ReplenishmentFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; methods that run without a view return
     * early when it is null.
     */
    private var binding: FragmentReplenishmentBinding? = null
    /**
     * Lazy, so the arguments are read on first use rather than when the fragment is constructed.
     */
    private val args by lazy { ReplenishmentFragmentArgs.fromBundle(requireArguments()) }

    /**
     * viewModels keeps one instance across recreation, so this factory runs only when none exists
     * yet.
     */
    internal val viewModel: ReplenishmentViewModel by viewModels {
        val app = requireActivity().application as JumpApplication
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ReplenishmentViewModel(args.balance, app.paymentInteractor) as T
        }
    }

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it. The source
     * row opens the source screen with the same card and requestKey.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        replenishmentHeaderItemDelegate { viewModel.onSumChanged(it) },
        replenishBalanceItemDelegate(),
        replenishmentSourceItemDelegate {
            navController().navigate(
                ReplenishmentFragmentDirections.actionReplenishmentFragmentToReplenishmentSourceFragment(args.balance, args.requestKey)
            )
        },
        replenishmentEmailItemDelegate { viewModel.onEmailChanged(it) },
        moneyActionButtonsItemDelegate(
            onCancelClick = { navController().popBackStack() },
            onSendClick = { viewModel.onPayClicked() }
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentReplenishmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a view already torn down.
        val binding = binding ?: return
        binding.layoutReplenishmentToolbar.tvSolidDrawerToolbarTitle.setText(R.string.replenishment_title)
        binding.layoutReplenishmentToolbar.ibSolidDrawerToolbarOpen.bindClick { openNavDrawer() }
        binding.rvReplenishment.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReplenishment.adapter = adapter

        // repeatOnLifecycle cancels both collectors on stop and restarts them on start. The
        // StateFlow then delivers its latest state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets its own launch because collecting a StateFlow never
                // completes, so a second collect placed after it would never start.
                launch { viewModel.uiStateFlow.collect { render(it) } }
                launch { viewModel.eventsFlow.collect { onEvent(it) } }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the fragment-held adapter from keeping the destroyed
        // RecyclerView.
        binding?.rvReplenishment?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Applies the whole state on each emission: rows, both loaders and the error view.
     */
    private fun render(state: ReplenishmentUiState) {
        val binding = binding ?: return
        adapter.setDiffItems(state.items)
        // Both loaders follow isPaying together.
        binding.layoutMoneyLoader.root.isVisible = state.isPaying
        binding.layoutReplenishmentProgress.root.isVisible = state.isPaying
        // An empty error hides the view. Otherwise it shows with a retry that calls onPayClicked
        // again, which the view model's own checks still gate.
        if (state.error.isEmpty()) {
            binding.mevReplenishment.isVisible = false
        } else {
            binding.mevReplenishment.showError(state.error) { viewModel.onPayClicked() }
        }
    }

    /** A confirmed payment takes this screen's place; an unpaid one leaves the form beneath to try again. */
    private fun onEvent(event: ReplenishmentEvent) = when (event) {
        is ReplenishmentEvent.Paid -> {
            // Formatted once and used by either message.
            val sum = event.sum.moneyFormat(true)
            val directions = if (event.isConfirmed) {
                // Only a confirmed payment signals the caller; the bundle carries nothing beyond
                // the key.
                setFragmentResult(args.requestKey, bundleOf())
                ReplenishmentFragmentDirections.actionReplenishmentFragmentToMoneyResultFragment(
                    getString(R.string.replenishment_result_title), getString(R.string.replenishment_result_message, sum), true
                )
            } else {
                ReplenishmentFragmentDirections.actionReplenishmentFragmentToMoneyResultFragment(
                    getString(R.string.replenishment_unpaid_title), getString(R.string.replenishment_unpaid_message, sum), false
                )
            }
            // popUpTo removes this screen itself only when inclusive is true, which is when the
            // payment is confirmed. For an unconfirmed one the form stays on the back stack below
            // the result.
            navController().navigate(directions, NavOptions.Builder().setPopUpTo(R.id.replenishmentFragment, event.isConfirmed).build())
        }
    }

    /**
     * Looks the controller up on each call, so the navigation callbacks never hold a stale
     * reference.
     */
    private fun navController() = NavHostFragment.findNavController(this)
}
