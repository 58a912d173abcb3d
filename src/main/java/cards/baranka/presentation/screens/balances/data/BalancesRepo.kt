/*
 * Loads a driver's card balances, single-card balance refreshes, card transactions and withdrawal
 * ticket data from JumpApi, switching every call onto the IO dispatcher. Balance-card lists go
 * through a cache taken from the CacheHolder at construction: getDriverBalances fills or reads it
 * and updateBalancesCache overwrites it. The other calls go to the API each time. They either
 * rebuild a DataWrapper by hand, mapping the response and turning a null error into an empty
 * string, or use the inherited wrap helper.
 */
package cards.baranka.presentation.screens.balances.data

import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.data.cache.CacheHolder
import cards.baranka.data.cache.utils.cachingLoading
import cards.baranka.data.dataModels.PaymentApplicationResp
import cards.baranka.features.withdrawal.data.mapper.TicketDescriptionMapper
import cards.baranka.features.withdrawal.domain.model.TicketDescriptionModel
import cards.baranka.features.withdrawal.domain.model.WithdrawInfoModel
import cards.baranka.features.withdrawal.domain.model.WithdrawPreviewModel
import cards.baranka.presentation.screens.balances.data.mapper.BalanceTransactionMapper
import cards.baranka.presentation.screens.balances.domain.model.BalanceModel
import cards.baranka.presentation.screens.balances.domain.model.BalanceTransactionModel
import cards.baranka.presentation.screens.replenishmentsource.data.cache.BalanceCardsShortCache
import cards.baranka.presentation.screens.replenishmentsource.data.cache.getBalanceCardsShortCache
import cards.baranka.presentation.screens.start.data.JumpApi
import cards.baranka.presentation.screens.start.data.mapper.BalanceCardMapper
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.utility.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class BalancesRepo(
    private val jumpApi: JumpApi,
    private val balanceCardMapper: BalanceCardMapper,
    private val balanceTransactionMapper: BalanceTransactionMapper,
    private val ticketDescriptionMapper: TicketDescriptionMapper,
    cacheHolder: CacheHolder
) : Repository() {

    /**
     * Resolved once at construction, so every call on this repository instance reads and writes
     * the same balance-card cache object.
     */
    private val balanceCardsShortCache: BalanceCardsShortCache = cacheHolder.getBalanceCardsShortCache()

    suspend fun getDriverBalances(
        forceRequest: Boolean
    ): DataWrapper<List<BalanceCardModel>> = withContext(Dispatchers.IO) {
        // forceRequest is passed on as isForce, and cachingLoading gets the API call and a mapper
        // that converts each raw card with balanceCardMapper, so it can decide between cached and
        // freshly loaded data.
        balanceCardsShortCache.getBalanceCards().cachingLoading(
            isForce = forceRequest,
            dataProvider = { jumpApi.getDriverBalances() },
            mapper = { list -> list.map { balanceCardMapper.map(it) } }
        )
    }

    fun updateBalancesCache(balances: List<BalanceCardModel>) {
        // Replaces the cached list with already-mapped models, so later reads of this cache see
        // these values rather than the last fetched list.
        balanceCardsShortCache.getBalanceCards().setData(balances)
    }

    suspend fun updateCardBalance(
        cardId: String
    ): DataWrapper<BalanceModel> = withContext(Dispatchers.IO) {
        val dataWrapper = jumpApi.updateCardBalance(
            cardId = cardId
        )
        // Only the balance field of the response is kept; a null response stays null, and a null
        // error becomes an empty string.
        DataWrapper(
            response = dataWrapper.response?.let { BalanceModel(it.balance) },
            error = dataWrapper.error ?: ""
        )
    }

    suspend fun getClientTransactions(
        cardId: String,
        offsetDays: Int,
        limitDays: Int
    ): DataWrapper<List<BalanceTransactionModel>> = withContext(Dispatchers.IO) {
        val dataWrapper = jumpApi.getClientTransactions(
            cardId = cardId,
            offsetDays = offsetDays,
            limitDays = limitDays
        )
        // Each raw transaction is mapped one by one, keeping list order; a missing response is
        // passed on as null rather than an empty list.
        DataWrapper(
            response = dataWrapper.response?.map { balanceTransactionMapper.map(it) },
            error = dataWrapper.error ?: ""
        )
    }

    suspend fun getTicketDescription(): DataWrapper<TicketDescriptionModel> = withContext(Dispatchers.IO) {
        val dataWrapper = jumpApi.getTicketDescription()
        DataWrapper(
            response = dataWrapper.response?.let { ticketDescriptionMapper.map(it) },
            error = dataWrapper.error ?: ""
        )
    }

    suspend fun createTicket(
        cardId: String,
        amount: BigDecimal
    ): DataWrapper<Any?> = withContext(Dispatchers.IO) {
        // The response body is not mapped into a model, which is why the result type is
        // DataWrapper<Any?>.
        jumpApi.createTicket(
            cardId = cardId,
            amount = amount
        ).wrap()
    }

    suspend fun getWithdrawInfo(cardId: String): DataWrapper<WithdrawInfoModel> = withContext(Dispatchers.IO) {
        jumpApi.getWithdrawInfo(cardId = cardId).wrap()
    }

    suspend fun getWithdrawPreview(cardId: String, amount: BigDecimal): DataWrapper<WithdrawPreviewModel> =
        withContext(Dispatchers.IO) { jumpApi.getWithdrawPreview(cardId = cardId, amount = amount).wrap() }

    suspend fun getClientTickets(): DataWrapper<List<PaymentApplicationResp>> = withContext(Dispatchers.IO) {
        jumpApi.getClientTickets().wrap()
    }
}
