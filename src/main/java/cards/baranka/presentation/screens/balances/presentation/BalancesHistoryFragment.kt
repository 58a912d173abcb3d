/*
 * Fetches the driver's cards with a forced refresh, then each card's operations, one card after
 * another. Renders them as one flat list of card headings, day rows and operation rows. load runs
 * on the view's lifecycle scope at start and on every swipe-to-refresh. A failed call for the
 * cards or for any card stops the whole load with a toast, and the list keeps what it showed
 * before. historyOf turns one card into its rows, and hideProgress clears both the first-load
 * progress bar and the refresh spinner.
 */
package cards.baranka.presentation.screens.balances.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core.presentation.delegate.setDiffItems
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.toast
import cards.baranka.databinding.FragmentBalancesHistoryBinding
import cards.baranka.presentation.screens.balances.domain.model.BalanceTransactionModel
import cards.baranka.presentation.screens.balances.presentation.delegate.balanceDateItemDelegate
import cards.baranka.presentation.screens.balances.presentation.delegate.balanceHistoryItemDelegate
import cards.baranka.presentation.screens.balances.presentation.delegate.balanceHistoryTitleItemDelegate
import cards.baranka.presentation.screens.balances.presentation.model.BalanceDateItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceHistoryItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceHistoryTitleItem
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.presentation.utils.orZero
import cards.baranka.utility.moneyFormat
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The operations on each of the driver's cards over the last days that had any, newest first, under
 * the day they were made on.
 */
class BalancesHistoryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentBalancesHistoryBinding? = null
    /**
     * Kept by the fragment across views; onDestroyView detaches it from the RecyclerView being
     * destroyed.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(
        balanceHistoryTitleItemDelegate(),
        balanceDateItemDelegate(),
        balanceHistoryItemDelegate()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBalancesHistoryBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ivMainMenuBack.bindClick { NavHostFragment.findNavController(this).navigateUp() }
        binding.rvBalanceHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBalanceHistory.adapter = adapter
        // Each swipe starts another load; if two overlap, the one that finishes last sets the
        // list.
        binding.srlBalanceHistory.setOnRefreshListener { load() }
        // Shown only for the first load; refreshes show the swipe spinner instead.
        binding.pbBalanceHistory.isVisible = true
        load()
    }

    override fun onDestroyView() {
        binding?.rvBalanceHistory?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun load() {
        val interactor = (requireActivity().application as JumpApplication).balancesInteractor
        // The view lifecycle's scope is cancelled when the view is destroyed, so a late result
        // never reaches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // flatMap is inline, so return@launch inside it ends the whole coroutine: one card's
            // failed call discards the rows already built for earlier cards. A card without an id
            // is asked for with an empty id.
            val items = when (val cards = interactor.getDriverBalances(refresh = true)) {
                is Either.Success -> cards.value.flatMap { card ->
                    when (val transactions = interactor.getClientTransactions(card.id.orEmpty(), 0, HISTORY_DAYS)) {
                        is Either.Success -> historyOf(card, transactions.value)
                        is Either.Error -> null
                    } ?: return@launch showError()
                }
                is Either.Error -> return@launch showError()
            }
            // The whole list is handed to setDiffItems at once.
            adapter.setDiffItems(items)
            hideProgress()
        }
    }

    /**
     * Every date must be in the ISO local date-time form that LocalDateTime.parse accepts. groupBy
     * keeps the order of first appearance, so after the descending sort the days come newest first
     * and so do the times within each day. For example, operations at 18:05 and 09:30 on one day
     * and one on the day before give a heading, a day row, 18:05, 09:30, a day row and the earlier
     * operation. Only a positive amount gets a "+" prefix.
     */
    private fun historyOf(card: BalanceCardModel, transactions: List<BalanceTransactionModel>): List<DiffItem> =
        listOf<DiffItem>(BalanceHistoryTitleItem(card.title.orEmpty(), card.balance.orZero().moneyFormat(false))) +
            transactions.map { it to LocalDateTime.parse(it.date) }
                .sortedByDescending { it.second }
                .groupBy { it.second.toLocalDate() }
                .flatMap { (day, dayTransactions) ->
                    listOf(BalanceDateItem(day.format(DAY))) + dayTransactions.map { (transaction, time) ->
                        BalanceHistoryItem(
                            title = transaction.title,
                            description = transaction.description,
                            sum = (if (transaction.amount > BigDecimal.ZERO) "+" else "") + transaction.amount.moneyFormat(false),
                            time = time.format(TIME)
                        )
                    }
                }

    /**
     * Stops both progress indicators; the list keeps the items it already had.
     */
    private fun showError() {
        hideProgress()
        toast(getString(R.string.balances_history_load_failed))
    }

    private fun hideProgress() {
        binding?.pbBalanceHistory?.isVisible = false
        binding?.srlBalanceHistory?.isRefreshing = false
    }

    private companion object {
        /** How many of the latest days with operations each card shows. */
        const val HISTORY_DAYS = 30
        /**
         * Day rows use month names in Russian.
         */
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru"))
        /**
         * Operation times on a 24-hour clock.
         */
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
