package cards.baranka.data.cache

/**
 * A cached value that can also ask its next reader to load it again.
 */
interface ProductCacheData<T> : CacheData<T> {
    /**
     * It is true after resetWithForceRequest, so the next reader loads the value again.
     */
    val isForceRequest: Boolean

    fun resetWithForceRequest()
}
