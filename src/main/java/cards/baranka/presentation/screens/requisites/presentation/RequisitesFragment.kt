/*
 * Shows the requisites list from RequisitesViewModel, built with the application's requisites,
 * payment types and payment interactors, and passes clicks, pull-to-refresh and other screens'
 * results to it. The view model's flows are collected only while the view is started, each in its
 * own coroutine. They drive the list, the progress view, the refresh indicator, the add button's
 * visibility, error toasts and navigation to the form. The form and the email screen answer
 * through fragment results, which make the view model reload.
 */
package cards.baranka.presentation.screens.requisites.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.toast
import cards.baranka.core_utils.extract
import cards.baranka.data.local.AppPage
import cards.baranka.databinding.FragmentRequisitesBinding
import cards.baranka.presentation.screens.requisites.presentation.delegate.requisiteItemDelegate
import cards.baranka.presentation.screens.requisites.presentation.delegate.requisitesReceiptEmailItemDelegate
import cards.baranka.presentation.screens.setUp
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.launch

/**
 * The driver's payout requisites, with their creation and editing, and the email the receipts go to
 * once card payments are set up.
 */
class RequisitesFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, and cleared so the fragment keeps no
     * destroyed views.
     */
    private var binding: FragmentRequisitesBinding? = null

    /**
     * The factory builds the model with the application's interactors when the fragment's store
     * has none yet.
     */
    internal val viewModel: RequisitesViewModel by viewModels {
        val app = requireActivity().application as JumpApplication
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RequisitesViewModel(app.requisitesInteractor, app.paymentTypesInteractor, app.paymentInteractor) as T
        }
    }

    /**
     * The adapter is created with the fragment, not the view, so it outlives each view.
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        requisiteItemDelegate { viewModel.onEditClicked(it) },
        requisitesReceiptEmailItemDelegate {
            // The email screen answers under the request key it is given once the email is saved.
            NavHostFragment.findNavController(this)
                .navigate(R.id.editReceiptEmailFragment, bundleOf("requestKey" to EMAIL_UPDATED_KEY))
        }
    )

    /**
     * Listeners are registered in onCreate so that results set while this screen is on the back
     * stack are delivered once it is started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A changed requisite reloads the list as a pull-down would.
        setFragmentResultListener(REQUISITES_CHANGED_KEY) { _, _ -> viewModel.onPulledDown() }
        setFragmentResultListener(EMAIL_UPDATED_KEY) { _, _ -> viewModel.onEmailUpdated() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRequisitesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The title comes from the arguments, or else the page's default.
        binding.layoutRequisitesToolbar.setUp(this, arguments?.getString("title") ?: AppPage.REQUISITES.defaultTitle)
        binding.rvRequisites.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRequisites.adapter = adapter
        binding.srvRequisites.setOnRefreshListener { viewModel.onPulledDown() }
        binding.buttonAddRequisite.bindClick { viewModel.onCreateRequisiteClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every collector at onStop and starts them again at
            // onStart, so nothing touches the view while it is not started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.itemsFlow.collect { adapter.setDiffItems(it) } }
                launch { viewModel.loadingFlow.collect { binding.layoutRequisitesProgress.root.isVisible = it } }
                launch { viewModel.refreshFlow.collect { binding.srvRequisites.isRefreshing = it } }
                launch { viewModel.canAddRequisiteFlow.collect { binding.buttonAddRequisite.isVisible = it } }
                launch { viewModel.errorFlow.collect { toast(it.extract(requireContext())) } }
                launch {
                    // No requisite is passed, so the form opens in create mode with the type
                    // choice.
                    viewModel.navigateToCreateRequisiteFlow.collect { types ->
                        NavHostFragment.findNavController(this@RequisitesFragment).navigate(
                            RequisitesFragmentDirections.actionRequisitesScreenNewToCreateRequisiteScreenNew(types.toTypedArray(), null)
                        )
                    }
                }
                launch {
                    // The event carries the requisite and the types, and the form opens in edit
                    // mode with the requisite's own fields filled in.
                    viewModel.navigateToEditRequisiteFlow.collect { (requisite, types) ->
                        NavHostFragment.findNavController(this@RequisitesFragment).navigate(
                            RequisitesFragmentDirections.actionRequisitesScreenNewToEditRequisiteScreenNew(types.toTypedArray(), null, requisite)
                        )
                    }
                }
            }
        }
    }

    /**
     * Detaching the adapter lets the RecyclerView and its holders be released, since the adapter
     * lives as long as the fragment.
     */
    override fun onDestroyView() {
        binding?.rvRequisites?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The form answers under this key once it has changed the requisites. */
        const val REQUISITES_CHANGED_KEY = "requisitesChanged"
        /**
         * The email screen answers under this key, and the view model is then told the email
         * changed.
         */
        const val EMAIL_UPDATED_KEY = "receiptEmailUpdated"
    }
}
