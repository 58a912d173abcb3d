package cards.baranka.presentation.screens.balances.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.presentation.screens.balances.data.BalancesRepo

class BalancesInteractor(private val balancesRepo: BalancesRepo) : BaseInteractor() {

    suspend fun updateCardBalance(cardId: String) = runSafely { balancesRepo.updateCardBalance(cardId) }

    /**
     * With refresh the cards are fetched again; without it the cached ones are given when there are any.
     */
    suspend fun getDriverBalances(refresh: Boolean) = runSafely { balancesRepo.getDriverBalances(forceRequest = refresh) }
}
