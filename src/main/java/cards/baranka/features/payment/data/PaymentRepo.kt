/*
 * Repository for card top-ups: it starts a payment for a terminal and balance and reports the
 * payment's status. It also fetches the terminal through a cache taken from CacheHolder, which
 * resetCache empties.
 */
package cards.baranka.features.payment.data

import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.data.cache.CacheHolder
import cards.baranka.data.cache.utils.cachingLoading
import cards.baranka.features.payment.data.cache.getTerminalShortCache
import cards.baranka.features.payment.data.model.PaymentRes
import cards.baranka.features.replenishment.domain.model.TerminalModel
import cards.baranka.presentation.screens.start.data.JumpApi
import cards.baranka.utility.Repository

class PaymentRepo(
    private val jumpApi: JumpApi,
    cacheHolder: CacheHolder,
) : Repository() {

    private val terminalShortCache = cacheHolder.getTerminalShortCache()

    suspend fun initPayment(terminalId: String, balanceId: String?): DataWrapper<PaymentRes> =
        jumpApi.initPayment(terminalId = terminalId, balanceId = balanceId).wrap()

    /**
     * The terminal is asked for once and then kept, unless isForceRequest.
     */
    suspend fun getTerminal(isForceRequest: Boolean): DataWrapper<TerminalModel> {
        // With isForceRequest false, a terminal that is already kept comes back without a request;
        // the mapper passes the API result through unchanged.
        val terminal = terminalShortCache.terminal.cachingLoading(
            isForce = isForceRequest,
            dataProvider = { jumpApi.getTerminal() },
            mapper = { it }
        )
        // The cached result's response and error are copied into a DataWrapper, the same type that
        // the other methods return.
        return DataWrapper(terminal.response, terminal.error)
    }

    suspend fun updatePaymentStatus(orderId: String, status: String): DataWrapper<PaymentRes> =
        jumpApi.updatePaymentStatus(orderId = orderId, status = status).wrap()

    fun resetCache() {
        terminalShortCache.reset()
    }
}
