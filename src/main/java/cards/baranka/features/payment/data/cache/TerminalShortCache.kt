/*
 * Cache contract that adds a single nullable TerminalModel slot to whatever Cache already
 * declares.
 */
package cards.baranka.features.payment.data.cache

import cards.baranka.data.cache.Cache
import cards.baranka.data.cache.CacheData
import cards.baranka.features.replenishment.domain.model.TerminalModel

interface TerminalShortCache : Cache {

    val terminal: CacheData<TerminalModel?>
}
