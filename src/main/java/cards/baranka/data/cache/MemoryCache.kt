package cards.baranka.data.cache

import cards.baranka.data.cache.common.CacheCommon
import cards.baranka.data.cache.common.SafeCacheData

/**
 * A cache kept in memory; every value made by cacheData is cleared by reset.
 */
abstract class MemoryCache : CacheCommon() {

    /**
     * The value is registered for auto-reset. Values made any other way are not cleared by reset.
     */
    protected fun <T> cacheData(initialValue: T): CacheData<T> =
        addToAutoReset(SafeCacheData(initialValue))
}
