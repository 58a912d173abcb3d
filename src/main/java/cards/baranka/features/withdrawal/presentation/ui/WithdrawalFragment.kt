/*
 * Shows the withdrawal form as a single list whose items come from the view model's state, and
 * turns clicks in that list into view-model calls or navigation. The view model is built from the
 * "balance" card and two interactors taken from the application. Its ui state fills the adapter,
 * the loader and the error view. Its one-off events either tell the caller about the ticket and
 * put the result screen in place of this one, or open the error screen. Both flows are collected
 * only while the view is at least started, and every view access first checks that the binding
 * still exists.
 */
package cards.baranka.features.withdrawal.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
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
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.baranka.JumpApplication
import cards.baranka.MainNavGraphDirections
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.local.AppPage
import cards.baranka.databinding.FragmentWithdrawalBinding
import cards.baranka.features.common.presentation.delegate.externalLinksBannerWidgetItemDelegate
import cards.baranka.features.common.presentation.delegate.internalLinkBannerWidgetItemDelegate
import cards.baranka.features.common.presentation.delegate.moneyActionButtonsItemDelegate
import cards.baranka.features.common.presentation.delegate.webBannerWidgetItemDelegate
import cards.baranka.features.withdrawal.presentation.delegate.withdrawalHeaderItemDelegate
import cards.baranka.features.withdrawal.presentation.delegate.withdrawalPreviewItemDelegate
import cards.baranka.features.withdrawal.presentation.delegate.withdrawalSelectedRequisiteItemDelegate
import cards.baranka.features.withdrawal.presentation.model.WithdrawalHeaderItem
import cards.baranka.features.withdrawal.presentation.mvi.WithdrawalEvent
import cards.baranka.features.withdrawal.presentation.mvi.WithdrawalViewModel
import cards.baranka.presentation.screens.openNavDrawer
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.launch

/**
 * Withdrawal from the card in the "balance" argument; once the ticket is made, the screen that sent
 * it here hears of it under "requestKey" and the result screen takes this one's place.
 */
class WithdrawalFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's life;
     * onViewCreated and render return early when it is missing.
     */
    private var binding: FragmentWithdrawalBinding? = null

    /**
     * The factory runs on first access to viewModel, so the fragment must already be attached and
     * have its arguments. A missing "balance" argument, or one that is not a BalanceCardModel,
     * fails the cast. The card is read only when the view model is created, not again when the
     * view is recreated.
     */
    internal val viewModel: WithdrawalViewModel by viewModels {
        val app = requireActivity().application as JumpApplication
        val card = requireArguments().getSerializable("balance") as BalanceCardModel
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                WithdrawalViewModel(card, app.balancesInteractor, app.requisitesInteractor) as T
        }
    }

    /**
     * The adapter is created with the fragment and outlives its views. Each delegate's lambda
     * reaches viewModel or the nav controller only when clicked, so building the adapter does not
     * create the view model.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        withdrawalHeaderItemDelegate(onSumChanged = { viewModel.onSumChanged(it) }, onLimitsClick = ::showLimits),
        withdrawalSelectedRequisiteItemDelegate { navigate(MainNavGraphDirections.actionGlobalRequisitesScreenNew()) },
        externalLinksBannerWidgetItemDelegate { url -> navigate(MainNavGraphDirections.actionGlobalExternalLinkScreen(url, AppPage.EXTERNAL_LINK)) },
        internalLinkBannerWidgetItemDelegate { url -> navigate(MainNavGraphDirections.actionGlobalExternalLinkScreen(url, AppPage.PROMO_INTERNAL)) },
        webBannerWidgetItemDelegate { banner ->
            val url = banner.url ?: return@webBannerWidgetItemDelegate
            // A banner without a url does nothing. One with hasInternalUrl true opens in the web
            // banner screen. Any other, with the flag false or null, opens as an external link.
            navigate(
                if (banner.hasInternalUrl == true) MainNavGraphDirections.actionGlobalWebBannerScreen(url)
                else MainNavGraphDirections.actionGlobalExternalLinkScreen(url, AppPage.EXTERNAL_LINK)
            )
        },
        withdrawalPreviewItemDelegate(),
        moneyActionButtonsItemDelegate(
            onCancelClick = { NavHostFragment.findNavController(this).popBackStack() },
            onSendClick = { viewModel.onSendClicked() }
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWithdrawalBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.layoutWithdrawalToolbar.tvSolidDrawerToolbarTitle.setText(R.string.withdrawal_title)
        binding.layoutWithdrawalToolbar.ibSolidDrawerToolbarOpen.bindClick { openNavDrawer() }
        binding.rvWithdrawal.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWithdrawal.adapter = adapter
        binding.srvWithdrawal.setOnRefreshListener {
            // The money loader shows the reload instead.
            binding.srvWithdrawal.isRefreshing = false
            viewModel.onRefresh()
        }

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them when it starts again, so render and onEvent never run while the view is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiStateFlow.collect { render(it) } }
                launch { viewModel.eventsFlow.collect { onEvent(it) } }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here; the RecyclerView that is being
        // destroyed then holds no link to it.
        binding?.rvWithdrawal?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun render(state: WithdrawalUiState) {
        val binding = binding ?: return
        adapter.setDiffItems(state.items)
        // One loader covers both the load and a send in progress. For example, isLoading false
        // with isSubmitting true still shows it.
        binding.layoutWithdrawalMoneyLoader.root.isVisible = state.isLoading || state.isSubmitting
        // An empty error string means there is no error. Any other text shows the error view,
        // whose retry button hides the view and asks the view model to reload.
        if (state.error.isEmpty()) {
            binding.mevWithdrawal.isVisible = false
        } else {
            binding.mevWithdrawal.showError(state.error) { viewModel.onRefresh() }
        }
    }

    private fun onEvent(event: WithdrawalEvent) = when (event) {
        is WithdrawalEvent.Created -> {
            // The screen that opened this one hears of the ticket through an empty bundle under
            // its "requestKey".
            setFragmentResult(requireArguments().getString("requestKey").orEmpty(), bundleOf())
            // popUpTo withdrawalFragment, inclusive, takes this screen off the back stack, so
            // going back from the result screen does not return to the form.
            NavHostFragment.findNavController(this).navigate(
                R.id.moneyResultFragment,
                bundleOf(
                    "title" to getString(R.string.withdrawal_result_title),
                    "message" to getString(R.string.withdrawal_result_message, event.sum.moneyFormat(true)),
                    "needRate" to false
                ),
                NavOptions.Builder().setPopUpTo(R.id.withdrawalFragment, true).build()
            )
        }
        is WithdrawalEvent.Failed -> navigate(MainNavGraphDirections.actionGlobalMoneyErrorScreen(event.message))
    }

    private fun showLimits(header: WithdrawalHeaderItem) {
        // Both limits go through moneyFormat(true). The view model's description follows after a
        // blank line, and empty parts are dropped, so an empty description leaves only the limits
        // line.
        val limits = getString(R.string.withdrawal_limits, header.sumMin.moneyFormat(true), header.sumMax.moneyFormat(true))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.withdrawal_limits_and_commissions)
            .setMessage(listOf(limits, viewModel.description).filter { it.isNotEmpty() }.joinToString("\n\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Every delegate click that leaves this screen goes through the fragment's nav controller
     * here.
     */
    private fun navigate(directions: NavDirections) = NavHostFragment.findNavController(this).navigate(directions)
}
