/*
 * Checks the cache building blocks. It covers the terminal cache shared through CacheHolder, the
 * actual and forced-request flags of single entries, and the keyed entry map. It also covers
 * cachingLoading, which loads only when an entry is not actual or the load is forced, and keeps
 * the old value when a load fails.
 */
package cards.baranka.data.cache

import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.data.cache.common.SafeCacheData
import cards.baranka.data.cache.common.SafeCacheDataMap
import cards.baranka.data.cache.common.SafeProductCacheData
import cards.baranka.data.cache.utils.cachingLoading
import cards.baranka.features.payment.data.cache.getTerminalShortCache
import cards.baranka.features.replenishment.domain.model.TerminalModel
import cards.baranka.utility.ResponseWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CacheTest {

    @Test
    fun terminalCacheIsSharedAndKeepsItsValueUntilReset() {
        val holder = CacheHolder()
        val cache = holder.getTerminalShortCache()
        // Asking the holder twice gives the same instance, so every caller shares one terminal
        // entry.
        assertSame(cache, holder.getTerminalShortCache())
        assertNull(cache.terminal.getData())
        assertFalse(cache.terminal.isActual)

        val terminal = TerminalModel("key", "publicKey")
        cache.terminal.setData(terminal)
        assertTrue(cache.terminal.isActual)
        assertEquals(terminal, cache.terminal.getData())

        cache.reset()
        assertFalse(cache.terminal.isActual)
        assertNull(cache.terminal.getData())
    }

    @Test
    fun forcedRequestLastsUntilTheNextSet() {
        val data = SafeProductCacheData(0)
        data.setData(5)
        // This drops the value back to the initial 0 and marks a forced request; the next setData
        // clears that mark.
        data.resetWithForceRequest()
        assertTrue(data.isForceRequest)
        assertFalse(data.isActual)
        assertEquals(0, data.getData())

        data.setData(7)
        assertFalse(data.isForceRequest)
        assertTrue(data.isActual)
    }

    @Test
    fun mapMakesEachEntryOnceAndResetKeepsEntries() {
        val map = SafeCacheDataMap<String, Int>()
        val entry = map["a", { 1 }]
        entry.setData(2)
        // The factory runs only for a new key, so the 3 from the second factory is ignored while
        // the entry exists.
        assertSame(entry, map["a", { 3 }])

        map.reset()
        assertFalse(entry.isActual)
        // reset keeps the entry itself but returns it to its initial value 1, not the 2 set
        // before.
        assertEquals(1, map["a", { 3 }].getData())
    }

    @Test
    fun cachingLoadingLoadsOnlyWhenNotActualOrForced() = runBlocking {
        val data = SafeCacheData(0)
        var loads = 0
        assertEquals(1, data.cachingLoading { ++loads })
        // The entry is actual after the first load, so the provider is skipped and the count stays
        // at 1.
        assertEquals(1, data.cachingLoading { ++loads })
        assertEquals(2, data.cachingLoading(isForce = true) { ++loads })
        assertEquals(2, data.getData())
    }

    @Test
    fun cachingLoadingMapsTheResponseAndKeepsTheOldValueOnFailure() = runBlocking {
        val data = SafeCacheData("")
        var answer = ResponseWrapper<Int>(42, null)
        var loads = 0
        val load = suspend { loads++; answer }

        assertEquals(DataWrapper("42"), data.cachingLoading(dataProvider = load, mapper = { it.toString() }))
        // This call is served from the cache, so the new mapper never runs and the result is "42",
        // not "42!".
        assertEquals(DataWrapper("42"), data.cachingLoading(dataProvider = load, mapper = { "$it!" }))
        assertEquals(1, loads)

        answer = ResponseWrapper(null, "down")
        // A forced load whose response has no data returns the error wrapper, but the stored "42"
        // and its actual flag stay.
        assertEquals(
            DataWrapper(null, "down"),
            data.cachingLoading(isForce = true, dataProvider = load, mapper = { it.toString() })
        )
        assertEquals("42", data.getData())
        assertTrue(data.isActual)
    }
}
