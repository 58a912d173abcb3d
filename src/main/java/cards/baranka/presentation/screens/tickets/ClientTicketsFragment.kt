/*
 * Shows the client's tickets in a Groupie list once the view exists. It loads them through
 * JumpApplication's balancesInteractor in the view's lifecycle scope. A success replaces the list,
 * and an error only shows a toast. Tapping a ticket starts ApplicationStatusActivity with the
 * ticket as an extra. The Screen hooks hide and show do nothing here.
 */
package cards.baranka.presentation.screens.tickets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.core.domain.model.Either
import cards.baranka.core_utils.ext.toast
import cards.baranka.data.dataModels.PaymentApplicationResp
import cards.baranka.data.local.AppPage
import cards.baranka.databinding.LayoutDrawerToolbarBinding
import cards.baranka.presentation.screens.Screen
import cards.baranka.presentation.screens.applications.ApplicationStatusActivity
import cards.baranka.presentation.screens.setUp
import cards.baranka.presentation.screens.tickets.recyclerview.ClientTicketItem
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.launch

/**
 * The driver's withdrawal tickets, newest first; a tap opens the ticket's status.
 */
class ClientTicketsFragment : Screen() {

    /**
     * The adapter is a field, so it outlives a recreated view; each new view attaches it again and
     * reloads the list.
     */
    private val adapter = GroupieAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_client_tickets, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar gets the title of the withdrawals page.
        LayoutDrawerToolbarBinding.bind(view.findViewById(R.id.toolbar)).setUp(this, getTitleFromAppPage(AppPage.WITHDRAWALS))
        view.findViewById<RecyclerView>(R.id.rv_client_tickets).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // The cast requires the application to be JumpApplication.
        val interactor = (requireActivity().application as JumpApplication).balancesInteractor
        // The view's lifecycle scope cancels the load when the view is destroyed, so the list and
        // the toast are never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // On success, update diffs the new list against the old one; on error, the list
            // already shown stays as it is.
            when (val tickets = interactor.getClientTickets()) {
                is Either.Success -> adapter.update(tickets.value.map { ClientTicketItem(it, ::openStatus) })
                is Either.Error -> toast(getString(R.string.client_tickets_load_failed))
            }
        }
    }

    /**
     * Passed as the method reference that each ClientTicketItem calls with its ticket.
     */
    private fun openStatus(ticket: PaymentApplicationResp) {
        // putExtra accepts the ticket directly, so PaymentApplicationResp must be Serializable or
        // Parcelable.
        startActivity(
            Intent(requireContext(), ApplicationStatusActivity::class.java)
                .putExtra(ApplicationStatusActivity.STATUS_ITEM_KEY, ticket)
        )
    }

    override fun hide() {}

    override fun show() {}

    /**
     * Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
     * attached and visible.
     */
    override fun isCurrentScreenVisible() = isVisible
}
