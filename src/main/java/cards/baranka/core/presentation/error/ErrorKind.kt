/*
 * Names the failure kinds a screen can show; only SomeErrorOccurred carries a string, and the
 * other three are singletons.
 */
package cards.baranka.core.presentation.error

sealed interface ErrorKind {

    object ConnectionFailed : ErrorKind

    object ServerErrorOccurred : ErrorKind

    object UnknownErrorOccurred : ErrorKind

    data class SomeErrorOccurred(val errorEvent: String): ErrorKind
}
