/*
 * Returns the cached value when it is actual and not forced; otherwise it loads a new value,
 * caches it and returns it.
 */
package cards.baranka.data.cache.utils

import cards.baranka.core.domain.model.DataWrapper
import cards.baranka.data.cache.CacheData
import cards.baranka.utility.ResponseWrapper

suspend fun <T> CacheData<T>.cachingLoading(
    isForce: Boolean = false,
    coroutineBlock: suspend () -> T
): T {
    if (isActual && !isForce) {
        return getData()
    } else {
        return coroutineBlock.invoke().also { setData(it) }
    }
}

suspend fun <T, R> CacheData<T>.cachingLoading(
    isForce: Boolean = false,
    dataProvider: suspend () -> ResponseWrapper<R>,
    mapper: (R) -> T
): DataWrapper<T> {
    if (isActual && !isForce) {
        return DataWrapper(getData())
    } else {
        val wrapper = dataProvider.invoke()
        // Only a non-null response that maps to non-null data is cached. Otherwise the cache is
        // left as it was, and the provider's error is returned, or an empty string when there is
        // none.
        val data = wrapper.response?.let {
            mapper(it)?.also { setData(it) }
        }
        return DataWrapper(response = data, error = wrapper.error ?: "")
    }
}
