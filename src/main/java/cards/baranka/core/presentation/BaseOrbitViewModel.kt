package cards.baranka.core.presentation

import androidx.lifecycle.ViewModel
import cards.baranka.core.domain.model.Either
import timber.log.Timber

/**
 * This is the base of the screen view models and provides unwrap.
 */
abstract class BaseOrbitViewModel : ViewModel() {

    /**
     * Hands a success's value on; a failure is only logged, so the screen keeps what it shows.
     */
    protected fun <T> Either<T>.unwrap(onSuccess: (T) -> Unit) {
        // Nothing is shown to the user on failure; only the error's toString is logged.
        when (this) {
            is Either.Success -> onSuccess(value)
            is Either.Error -> Timber.w("Request failed: %s", this)
        }
    }
}
