/*
 * Each method is a suspend pass-through that adds no logic and wraps one BalancesRepo call in
 * BaseInteractor's runSafely. BalancesHistoryFragment reads the results of getDriverBalances and
 * getClientTransactions as Either.Success or Either.Error.
 */
package cards.baranka.presentation.screens.balances.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.presentation.screens.balances.data.BalancesRepo
import java.math.BigDecimal

class BalancesInteractor(private val balancesRepo: BalancesRepo) : BaseInteractor() {

    suspend fun updateCardBalance(cardId: String) = runSafely { balancesRepo.updateCardBalance(cardId) }

    /**
     * With refresh the cards are fetched again; without it the cached ones are given when there are any.
     */
    suspend fun getDriverBalances(refresh: Boolean) = runSafely { balancesRepo.getDriverBalances(forceRequest = refresh) }

    /**
     * Both day counts go to the repo unchanged; the history screen passes 0 and 30.
     */
    suspend fun getClientTransactions(cardId: String, offsetDays: Int, limitDays: Int) =
        runSafely { balancesRepo.getClientTransactions(cardId, offsetDays, limitDays) }

    suspend fun getWithdrawInfo(cardId: String) = runSafely { balancesRepo.getWithdrawInfo(cardId) }

    suspend fun getWithdrawPreview(cardId: String, amount: BigDecimal) = runSafely { balancesRepo.getWithdrawPreview(cardId, amount) }

    suspend fun getTicketDescription() = runSafely { balancesRepo.getTicketDescription() }

    suspend fun createTicket(cardId: String, amount: BigDecimal) = runSafely { balancesRepo.createTicket(cardId, amount) }

    suspend fun getClientTickets() = runSafely { balancesRepo.getClientTickets() }
}
