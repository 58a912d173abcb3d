package cards.baranka.core.domain

import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.error.ErrorKind
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * This is the base of the interactors. It turns repository calls into Either results, so only
 * cancellation escapes as an exception.
 */
abstract class BaseInteractor {

    /**
     * A repository result with no response becomes a server error carrying its message.
     */
    protected suspend fun <T> runSafely(block: suspend () -> DataWrapper<T>): Either<T> =
        when (val result = callSafely(block)) {
            is Either.Success -> result.value.response?.let { Either.Success(it) }
                ?: Either.Error.Server(result.value.error, null)
            is Either.Error -> result
        }

    /**
     * A failed connection becomes an API error and any other exception a client error;
     * cancellation is passed on.
     */
    protected suspend fun <T> callSafely(block: suspend () -> T): Either<T> = try {
        Either.Success(block())
    } catch (e: CancellationException) {
        // This is rethrown so the coroutine stops. Caught below as an Exception, cancellation
        // would turn into a client error.
        throw e
    } catch (e: IOException) {
        // Any IOException counts here, not only a refused connection.
        Either.Error.Api(ErrorKind.ConnectionFailed)
    } catch (e: Exception) {
        Either.Error.Client(e)
    }
}
