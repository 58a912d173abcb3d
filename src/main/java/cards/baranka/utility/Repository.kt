package cards.baranka.utility

import cards.baranka.core.domain.model.DataWrapper

/**
 * Base for repositories that pass backend answers on as DataWrapper.
 */
abstract class Repository {

    /**
     * Passes the response on unmapped; a missing error becomes an empty one.
     */
    protected fun <T> ResponseWrapper<T>.wrap(): DataWrapper<T> = DataWrapper(response, error ?: "")
}
