package cards.baranka.data.cache

import cards.baranka.data.cache.common.Resettable

/**
 * Cached values by key; factory gives the initial value of an entry that does not exist yet.
 */
interface CacheDataMap<K, V> : Resettable {
    /**
     * factory runs only when key has no entry yet. Later calls return that same entry.
     */
    operator fun get(key: K, factory: () -> V): CacheData<V>
}
