package cards.baranka.core.domain.model

import cards.baranka.core.presentation.error.ErrorKind

/**
 * An interactor result: the value, or why there is none.
 */
sealed class Either<out T> {

    /**
     * value can be null only when T itself is nullable. runSafely never gives a null.
     */
    data class Success<out T>(val value: T) : Either<T>()

    /**
     * Errors are Either<Nothing>, so one error value fits any Either<T> without a cast.
     */
    sealed class Error : Either<Nothing>() {
        /** The call did not reach the server or got no usable answer. */
        data class Api(val error: ErrorKind) : Error()

        /** The server answered without a response. */
        data class Server(val message: String?, val errorType: String?) : Error()

        /** The app failed while making the call or reading its answer. */
        data class Client(val reason: Throwable) : Error()
    }
}
