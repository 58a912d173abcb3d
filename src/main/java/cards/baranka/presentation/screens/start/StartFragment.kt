/*
 * Shows the dashboard list from StartViewModel, built with the application's location helper and
 * its widgets, balances and payment interactors. Each row's clicks go either to the view model or
 * straight to a navigation action. While the view is started, the view model's flows drive the
 * list, the refresh indicator and the trips to the top-up and withdrawal screens. Those screens
 * get BALANCE_UPDATED_KEY as their request key and answer under it, which makes the view model
 * reload. onStart and onStop are passed on to the view model.
 */
package cards.baranka.presentation.screens.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.baranka.JumpApplication
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.local.AppPage
import cards.baranka.databinding.FragmentStartBinding
import cards.baranka.features.common.presentation.delegate.balancesWidgetItemDelegate
import cards.baranka.features.common.presentation.delegate.externalLinksBannerWidgetItemDelegate
import cards.baranka.features.common.presentation.delegate.internalLinkBannerWidgetItemDelegate
import cards.baranka.features.common.presentation.delegate.webBannerWidgetItemDelegate
import cards.baranka.features.common.presentation.model.WebBannerWidgetItem
import cards.baranka.presentation.activities.MainActivity
import cards.baranka.presentation.screens.balances.presentation.delegate.balanceCardActionsItemDelegate
import cards.baranka.presentation.screens.start.presentation.delegate.balancesHeaderItemDelegate
import cards.baranka.presentation.screens.start.presentation.delegate.createReceiptItemDelegate
import cards.baranka.presentation.screens.start.presentation.delegate.noReceiptsItemDelegate
import cards.baranka.presentation.screens.start.presentation.delegate.receiptItemDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.launch

/**
 * The dashboard: the driver's balance cards with their top-up and withdrawal, banners and last receipts.
 */
class StartFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, and cleared so the fragment keeps no
     * destroyed views.
     */
    private var binding: FragmentStartBinding? = null

    /**
     * The factory builds the model with the application's helpers and interactors when the
     * fragment's store has none yet.
     */
    internal val viewModel: StartViewModel by viewModels {
        val app = requireActivity().application as JumpApplication
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = StartViewModel(
                app.locationHelper,
                app.widgetsInteractor,
                app.balancesInteractor,
                app.paymentInteractor
            ) as T
        }
    }

    /**
     * The adapter lives as long as the fragment. Each delegate either calls the view model or
     * navigates directly.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        externalLinksBannerWidgetItemDelegate { url -> navigate(StartFragmentDirections.actionGlobalExternalLinkScreen(url, AppPage.EXTERNAL_LINK)) },
        balancesHeaderItemDelegate { navigate(StartFragmentDirections.actionGlobalBalancesHistoryFragment()) },
        balancesWidgetItemDelegate(
            onRefreshBalanceClick = { viewModel.onRefreshBalanceClicked(it) },
            onCardDragged = { viewModel.onCardDragged() },
            onCardChanged = { viewModel.onCardChanged(it) }
        ),
        balanceCardActionsItemDelegate(
            onCashInClick = { viewModel.onCashInClicked() },
            onCashOutClick = { viewModel.onCashOutClicked() }
        ),
        internalLinkBannerWidgetItemDelegate { url -> navigate(StartFragmentDirections.actionGlobalExternalLinkScreen(url, AppPage.PROMO_INTERNAL)) },
        webBannerWidgetItemDelegate { banner -> onWebBannerClick(banner) },
        createReceiptItemDelegate { navigate(StartFragmentDirections.actionStartFragmentToCashMainScreen()) },
        noReceiptsItemDelegate(),
        receiptItemDelegate { receipt ->
            navigate(StartFragmentDirections.actionStartFragmentToCashQRScreen(receipt.id, receipt.date, null))
        }
    )

    /**
     * The listener is registered in onCreate so a result set while this screen is on the back
     * stack is delivered once it is started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The money screens answer under this key once they have changed a balance.
        setFragmentResultListener(BALANCE_UPDATED_KEY) { _, _ -> viewModel.onBalanceUpdated() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentStartBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvStart.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStart.adapter = adapter
        binding.srlStart.setOnRefreshListener { viewModel.onRefresh() }
        // The host activity must be MainActivity, or this cast fails on the tap.
        binding.startScreenButtonMenuMain.bindClick { (requireActivity() as MainActivity).openNavDrawer() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only between onStart and onStop and are started again on each
            // return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.itemsFlow.collect { adapter.setDiffItems(it) } }
                // One loading flag drives the pull-to-refresh indicator, whether the load came
                // from a pull or not.
                launch { viewModel.loadingFlow.collect { binding.srlStart.isRefreshing = it } }
                launch {
                    // The card from the view model goes to the top-up screen along with
                    // BALANCE_UPDATED_KEY, which that screen answers under. The source screen
                    // passes the same key on when it replaces the top-up screen.
                    viewModel.cashInFlow.collect { card ->
                        navigate(StartFragmentDirections.actionStartFragmentToReplenishmentFragment(card, BALANCE_UPDATED_KEY))
                    }
                }
                launch {
                    // Withdrawal gets the same key, so either screen's change reloads the
                    // balances.
                    viewModel.cashOutFlow.collect { card ->
                        navigate(StartFragmentDirections.actionStartFragmentToWithdrawalFragment(card, BALANCE_UPDATED_KEY))
                    }
                }
            }
        }
    }

    /**
     * Paired with onStop: the view model is told of every start after the fragment's own, and of
     * every stop before it.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    /**
     * Detaching the adapter lets the RecyclerView and its holders be released, since the adapter
     * lives as long as the fragment.
     */
    override fun onDestroyView() {
        binding?.rvStart?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * A banner with an internal address opens in the app's web banner screen, any other as an external link.
     */
    private fun onWebBannerClick(banner: WebBannerWidgetItem) {
        // A banner without an address does nothing on tap.
        val url = banner.url ?: return
        navigate(
            if (banner.hasInternalUrl == true) {
                StartFragmentDirections.actionStartFragmentToWebBannerScreen(url)
            } else {
                StartFragmentDirections.actionGlobalExternalLinkScreen(url, AppPage.EXTERNAL_LINK)
            }
        )
    }

    /**
     * Uses the nav controller that hosts this fragment.
     */
    private fun navigate(directions: NavDirections) = NavHostFragment.findNavController(this).navigate(directions)

    companion object {
        // Passed as the request key to the top-up and withdrawal screens and listened for in
        // onCreate.
        const val BALANCE_UPDATED_KEY = "balanceUpdated"
    }
}
