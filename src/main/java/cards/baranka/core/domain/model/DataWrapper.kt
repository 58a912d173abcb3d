package cards.baranka.core.domain.model

/**
 * A repository result: response is null when the call failed, error may then be empty.
 */
data class DataWrapper<out T>(
    val response: T?,
    val error: String = ""
)
