/*
 * Adds a force-request flag to SafeCacheData. resetWithForceRequest resets the value and raises
 * the flag, and the next setData lowers it again.
 */
package cards.baranka.data.cache.common

import cards.baranka.data.cache.ProductCacheData
import java.util.concurrent.locks.ReentrantReadWriteLock

open class SafeProductCacheData<T>(initialValue: T) : SafeCacheData<T>(initialValue),
    ProductCacheData<T> {

    @Volatile
    private var _isForceRequest: Boolean = false
    override val isForceRequest: Boolean
        get() = _isForceRequest

    override fun doWriteValue(lock: ReentrantReadWriteLock, newValue: T) {
        super.doWriteValue(lock, newValue)
        _isForceRequest = false
    }

    override fun resetWithForceRequest() {
        reset()
        _isForceRequest = true
    }

}
