/*
 * Implements TerminalShortCache on MemoryCache, creating the terminal slot through cacheData with
 * null as its starting value.
 */
package cards.baranka.features.payment.data.cache

import cards.baranka.data.cache.CacheData
import cards.baranka.data.cache.MemoryCache
import cards.baranka.features.replenishment.domain.model.TerminalModel

class TerminalShortCacheImpl : MemoryCache(), TerminalShortCache{

    override val terminal: CacheData<TerminalModel?> = cacheData(null)
}
