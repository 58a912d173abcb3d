package cards.baranka.data.cache

import cards.baranka.data.cache.common.Resettable

/**
 * One cached value; it is actual once it has been set, and reset returns it to its initial value.
 */
interface CacheData<T> : Resettable {
    /**
     * It is false until setData is called, and false again after reset.
     */
    val isActual: Boolean

    fun getData(): T

    fun setData(value: T)
}
