package cards.baranka.data.server

/**
 * What a NewTaxiApi call ends in: the payload, the server's (or a missing-data) message, or a
 * transport failure.
 */
sealed class RespResult<out T> {
    data class Success<out T>(val data: T) : RespResult<T>()

    /**
     * Failure carries text only, so no exception reaches the caller for it.
     */
    data class Failure(val message: String) : RespResult<Nothing>()

    data class Error(val throwable: Throwable) : RespResult<Nothing>()
}
