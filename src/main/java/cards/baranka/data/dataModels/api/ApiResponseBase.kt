package cards.baranka.data.dataModels.api

/**
 * A backend reply read through methods: success flag, the server's error text and the payload.
 */
interface ApiResponseBase<T> {
    fun result(): Boolean

    /**
     * error() may be null, unlike the error field of the Kotlin reply classes.
     */
    fun error(): String?

    fun response(): T?
}
