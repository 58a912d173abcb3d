/*
 * Keeps every Resettable passed to addToAutoReset and, on reset, resets each one in the order it
 * was added.
 */
package cards.baranka.data.cache.common

import cards.baranka.data.cache.Cache

abstract class CacheCommon : Cache {

    private val resettableItems: MutableList<Resettable> by lazy {
        mutableListOf<Resettable>()
    }
    protected fun <T : Resettable> addToAutoReset(item: T): T {
        resettableItems.add(item)
        return item
    }

    override fun reset() {
        resettableItems.forEach { it.reset() }
    }

}
