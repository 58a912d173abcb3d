/*
 * A Firebase messaging service that sends each newly issued push token to the backend through
 * TaxiApi on an IO coroutine, logging fail and error callbacks under the "BarankaFMS" tag. The
 * coroutine scope lives as long as the service and is cancelled in onDestroy.
 */
package cards.baranka.presentation.services

import com.google.firebase.messaging.FirebaseMessagingService
import cards.baranka.data.callbacks.ICallbackBase
import cards.baranka.data.server.TaxiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class BarankaFMS : FirebaseMessagingService() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later token registrations
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(firebaseToken: String) {
        super.onNewToken(firebaseToken)
        registerClientPushToken(firebaseToken)
    }

    private fun registerClientPushToken(firebaseToken: String) {
        scope.launch {
            TaxiApi.registerClientPushToken(firebaseToken, object : ICallbackBase {
                override fun fail(error: String) {
                    Timber.tag("BarankaFMS").e("registerClientPushToken Fail: $error")
                }

                override fun error(throwable: Throwable) {
                    Timber.tag("BarankaFMS").e("registerClientPushToken Error: %s", throwable.message)
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancellation comes before super.onDestroy. Any exception it throws is logged so that
        // teardown still runs.
        try {
            scope.cancel()
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onDestroy()
    }
}
