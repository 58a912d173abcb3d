/*
 * Payment use cases that wrap repository calls in runSafely and the acquiring status lookup in
 * callSafely, both from BaseInteractor. Within this class the acquiring holder gets its keys only
 * from a successful terminal fetch, and resetCache clears the repository and holder together.
 */
package cards.baranka.features.payment.domain

import cards.baranka.core.domain.BaseInteractor
import cards.baranka.core.domain.model.Either
import cards.baranka.features.payment.data.PaymentRepo
import cards.baranka.features.replenishment.domain.model.TerminalModel

class PaymentInteractor(
    private val paymentRepo: PaymentRepo,
    private val tinkoffAcquiringHolder: TinkoffAcquiringHolder,
) : BaseInteractor() {

    suspend fun initPayment(terminalId: String, balanceId: String?) =
        runSafely { paymentRepo.initPayment(terminalId, balanceId) }

    private suspend fun getTerminal(isForceRequest: Boolean = false) =
        runSafely { paymentRepo.getTerminal(isForceRequest) }

    suspend fun updatePaymentStatus(orderId: String, status: String) =
        runSafely { paymentRepo.updatePaymentStatus(orderId, status) }

    suspend fun initTinkoffAcquiringIfUnInitialized(isForceRequest: Boolean = false): Either<TerminalModel> {
        val either = getTerminal(isForceRequest)
        // On failure the holder is left untouched and the failed Either is returned to the caller
        // as is.
        if (either is Either.Success) {
            tinkoffAcquiringHolder.initTinkoffAcquiringIfUnInitialized(
                either.value.key,
                either.value.publicKey
            )
        }
        return either
    }

    /**
     * Reports only whether the holder currently has an acquiring instance; nothing is fetched
     * here.
     */
    fun isTinkoffAcquiringInitialized() = tinkoffAcquiringHolder.tinkoffAcquiring != null

    suspend fun getPaymentStatus(paymentId: Long) = callSafely { tinkoffAcquiringHolder.getPaymentStatus(paymentId) }

    /**
     * Resets the repository first, then the acquiring holder, in a single call.
     */
    fun resetCache() {
        paymentRepo.resetCache()
        tinkoffAcquiringHolder.reset()
    }
}
