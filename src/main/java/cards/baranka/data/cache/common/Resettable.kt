/*
 * Declares the single reset operation that CacheCommon calls on each registered item.
 */
package cards.baranka.data.cache.common

interface Resettable {
    fun reset()
}
