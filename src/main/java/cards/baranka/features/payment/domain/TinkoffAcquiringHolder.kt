package cards.baranka.features.payment.domain

import ru.tinkoff.acquiring.sdk.TinkoffAcquiring

/**
 * Keeps the one acquiring client, made from the first terminal's keys until reset.
 */
class TinkoffAcquiringHolder {

    var tinkoffAcquiring: TinkoffAcquiring? = null
        private set

    /**
     * While a client exists, keys from later calls are ignored; only after reset does the next
     * call build a client from its keys.
     */
    fun initTinkoffAcquiringIfUnInitialized(key: String, publicKey: String) {
        if (tinkoffAcquiring == null) {
            tinkoffAcquiring = TinkoffAcquiring(key, publicKey)
        }
    }

    /**
     * Throws while acquiring is not set up.
     */
    fun getPaymentStatus(paymentId: Long): String =
        checkNotNull(tinkoffAcquiring) { "Acquiring is not initialized" }.getPaymentStatus(paymentId)

    fun reset() {
        tinkoffAcquiring = null
    }
}
