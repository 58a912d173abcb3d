package cards.baranka.utility

/**
 * A backend answer: the response, or the error the server gave.
 */
data class ResponseWrapper<out R>(
    val response: R?,
    val error: String?
)
