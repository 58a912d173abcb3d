/*
 * Holds one cached value behind a read-write lock and tags it as either Initial (the constructor
 * value) or Actual (stored by setData). getData takes the read lock, while setData and reset take
 * the write lock. Each then calls an overridable do hook, so subclasses change behaviour while the
 * locking stays in place.
 */
package cards.baranka.data.cache.common

import cards.baranka.data.cache.CacheData
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

open class SafeCacheData<T>(private val initialValue: T) : CacheData<T>{
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    @Volatile
    protected var realData: DataState<out T> = DataState.Initial(
        initialValue
    )

    /**
     * Reads the volatile state without the lock; true from a setData until the next reset.
     */
    override val isActual: Boolean
        get() = realData is DataState.Actual

    final override fun getData(): T = lock.read { doReadValue(lock) }

    final override fun setData(value: T) = lock.write { doWriteValue(lock, value) }

    final override fun reset() = lock.write { doReset(lock) }

    protected open fun doReadValue(lock: ReentrantReadWriteLock): T {
        return realData.value
    }

    protected open fun doWriteValue(lock: ReentrantReadWriteLock, newValue: T) {
        realData = DataState.Actual(newValue)
    }

    protected open fun doReset(lock: ReentrantReadWriteLock) {
        realData = DataState.Initial(initialValue)
    }

    /**
     * The tag, not the value, marks freshness, so a stored value equal to the initial one still
     * counts as actual.
     */
    protected sealed class DataState<T>(val value: T) {
        class Initial<T>(value: T) : DataState<T>(value)
        class Actual<T>(value: T) : DataState<T>(value)
    }

}
