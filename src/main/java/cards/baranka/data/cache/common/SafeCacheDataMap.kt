/*
 * Maps keys to CacheData entries that are created on the first lookup of each key and reused
 * afterwards. The factory runs only when the key is still missing under the write lock. reset
 * clears the data in every entry but keeps the entries, so later lookups return the same objects.
 */
package cards.baranka.data.cache.common

import cards.baranka.data.cache.CacheData
import cards.baranka.data.cache.CacheDataMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

open class SafeCacheDataMap<K, V> : CacheDataMap<K, V> {

    private val lock = ReentrantReadWriteLock()

    private val map = mutableMapOf<K, CacheData<V>>()

    final override fun reset() {
        lock.write {
            map.forEach { (_, value) -> value.reset() }
        }
    }

    final override operator fun get(key: K, factory: () -> V): CacheData<V> {
        // Double-checked: look up under the read lock, create under the write lock
        return lock.read {
            map[key] ?: lock.write {
                map[key] ?: getCacheData(factory()).also { map[key] = it }
            }
        }
    }

    /**
     * Overridable so subclasses pick the CacheData type; the factory value becomes that entry's
     * reset target.
     */
    protected open fun getCacheData(value: V): CacheData<V> = SafeCacheData(value)

}
