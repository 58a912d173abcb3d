package cards.baranka.data.cache

import kotlin.reflect.KClass

/**
 * Keeps one cache per type, so every repository asking for a type shares the same instance.
 */
class CacheHolder {

    private val caches = mutableMapOf<KClass<out Cache>, Cache>()

    /**
     * This is synchronized so two threads asking for a new type both get one instance.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Cache> getCache(key: KClass<T>, factory: () -> T): T =
        caches.getOrPut(key, factory) as T
}
