/*
 * Returns the holder's TerminalShortCache, passing TerminalShortCacheImpl construction to getCache
 * as its factory.
 */
package cards.baranka.features.payment.data.cache

import cards.baranka.data.cache.CacheHolder

fun CacheHolder.getTerminalShortCache(): TerminalShortCache = getCache(TerminalShortCache::class) {
    TerminalShortCacheImpl()
}
