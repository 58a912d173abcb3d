/*
 * Shows the referral programme as one list fed by ReferralViewModel, which is built from the
 * application's referral repository. Each items value replaces the adapter's whole list, the
 * loading state drives the pull-to-refresh spinner, and the scroll listener asks for more whenever
 * the last row is on screen. Tab picks inside the list go back to the view model through
 * onTabSelected. The Screen hooks hide and show do nothing, and the screen always reports itself
 * as visible.
 */
package cards.baranka.presentation.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.data.local.AppPage
import cards.baranka.presentation.screens.Screen
import cards.baranka.presentation.screens.referral.ReferralViewModel
import cards.baranka.presentation.screens.referral.referralItemDelegates
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The driver's referral programme: what they earned, the programme's lines or its bonus and
 * conditions, and the invited drivers by group, a page more each time the list reaches its end.
 */
class ReferralProgramFragment : Screen() {

    private val viewModel: ReferralViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ReferralViewModel((requireActivity().application as JumpApplication).referralProgramRepo) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_referral_program, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the REFERAL_BONUSES page.
        view.findViewById<TextView>(R.id.tv_referral_program_title).text = getTitleFromAppPage(AppPage.REFERAL_BONUSES)
        view.findViewById<ImageButton>(R.id.ib_referral_program_menu).bindClick {
            (requireActivity() as MainActivity).openNavDrawer()
        }
        view.findViewById<View>(R.id.btn_referral_program_invite).bindClick {
            NavHostFragment.findNavController(this).navigate(ReferralProgramFragmentDirections.actionGlobalReferralInfoFragment())
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.srl_referral_program)
        // A pull only asks for a reload; the spinner turns off when loadingState says so.
        refresh.setOnRefreshListener { viewModel.refresh() }
        // A new adapter is made for each view, and the next items value fills it.
        val adapter = ListDelegationAdapter<List<DiffItem>>(*referralItemDelegates { viewModel.onTabSelected(it) })
        val list = view.findViewById<RecyclerView>(R.id.rv_referral_program)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Fires on each scroll event while the last row is showing, so onScrolled may be
                // called several times for one page. An empty list never asks for more.
                if (layoutManager.itemCount > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    viewModel.onScrolled()
                }
            }
        })
        viewModel.items.observe(viewLifecycleOwner) {
            // The whole list is replaced and redrawn each time, without diffing.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
    }

    override fun hide() {
    }

    override fun show() {
    }

    /**
     * Always reports visible.
     */
    override fun isCurrentScreenVisible(): Boolean = true
}
