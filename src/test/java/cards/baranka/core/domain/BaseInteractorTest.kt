/*
 * Checks how BaseInteractor turns outcomes into Either. runSafely maps a DataWrapper that holds
 * data to Success, and one without data to a Server error that carries its message. callSafely
 * maps an IOException to an Api error of ConnectionFailed, and any other thrown error to a Client
 * error.
 */
package cards.baranka.core.domain

import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.core.domain.model.Either
import cards.baranka.core.presentation.error.ErrorKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class BaseInteractorTest {

    /**
     * The anonymous subclass gives the test access to runSafely and callSafely.
     */
    private val interactor = object : BaseInteractor() {
        suspend fun run(wrapper: DataWrapper<Int>) = runSafely { wrapper }
        suspend fun call(block: suspend () -> Int) = callSafely(block)
    }

    @Test
    fun resultsAndFailuresBecomeTheirEither() = runBlocking {
        assertEquals(Either.Success(1), interactor.run(DataWrapper(1)))
        assertEquals(Either.Error.Server("bad", null), interactor.run(DataWrapper(null, "bad")))
        assertEquals(Either.Error.Api(ErrorKind.ConnectionFailed), interactor.call { throw IOException() })
        assertTrue(interactor.call { error("broken") } is Either.Error.Client)
    }
}
