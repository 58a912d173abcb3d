/*
 * Keeps the driver's balance cards in memory as one CacheData list, starting empty. A CacheHolder
 * hands it out under the interface's class and uses the lambda below to build the memory
 * implementation.
 */
package cards.baranka.presentation.screens.replenishmentsource.data.cache

import cards.baranka.data.cache.Cache
import cards.baranka.data.cache.CacheData
import cards.baranka.data.cache.CacheHolder
import cards.baranka.data.cache.MemoryCache
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel

interface BalanceCardsShortCache : Cache {

    /**
     * The driver's balance cards as last loaded; empty and not actual until then.
     */
    fun getBalanceCards(): CacheData<List<BalanceCardModel>>
}

class BalanceCardsShortCacheImpl : MemoryCache(), BalanceCardsShortCache {

    private val balanceCards: CacheData<List<BalanceCardModel>> = cacheData(emptyList())

    override fun getBalanceCards() = balanceCards
}

/**
 * The cache is keyed by the interface, not by the Impl class, so every caller must ask for
 * BalanceCardsShortCache.
 */
fun CacheHolder.getBalanceCardsShortCache(): BalanceCardsShortCache = getCache(BalanceCardsShortCache::class) {
    BalanceCardsShortCacheImpl()
}
