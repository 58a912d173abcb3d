package cards.baranka.utility

import androidx.lifecycle.ViewModel
import cards.baranka.R
import cards.baranka.core.presentation.error.ErrorKind
import cards.baranka.core_utils.StringResource
import cards.baranka.core_utils.toStringRes
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model whose failed loads are shown to the user: each error goes once to errorFlow, which
 * the screen shows.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * UNLIMITED, so trySend never drops an error for lack of room. Errors raised with no collector
     * wait until the screen collects.
     */
    private val errors = Channel<StringResource>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each error to one collector only, so two collectors would split them.
     */
    val errorFlow: Flow<StringResource> = errors.receiveAsFlow()

    /**
     * The call got no usable answer: the message given, else the one for the kind of failure.
     */
    protected fun onApiError(error: ErrorKind, message: String?) {
        // A non-null message wins over the error kind, even when it is empty.
        errors.trySend(
            message?.toStringRes() ?: when (error) {
                ErrorKind.ConnectionFailed -> R.string.error_connection.toStringRes()
                is ErrorKind.SomeErrorOccurred -> error.errorEvent.toStringRes()
                else -> R.string.error_generic.toStringRes()
            }
        )
    }

    /**
     * The server refused: its message, else the fallback given, else a generic one. errorType names
     * what the refusal is about; the text alone is shown.
     */
    @Suppress("UNUSED_PARAMETER")
    protected fun handleServerError(message: String, errorType: String?, fallback: String?) {
        // An empty message falls back to fallback. A null fallback gives the generic text.
        errors.trySend(message.ifEmpty { fallback }?.toStringRes() ?: R.string.error_generic.toStringRes())
    }

    /** The app failed to make the call or to read its answer. */
    protected fun handleClientError() {
        errors.trySend(R.string.error_generic.toStringRes())
    }
}
