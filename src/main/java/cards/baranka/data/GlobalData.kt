package cards.baranka.data

/**
 * What the launch screens hand on to later ones within one process.
 */
object GlobalData {
    /**
     * These fields live only in memory, so a new process starts with false and nulls.
     */
    @JvmField
    var START_NEWS_FROM_NOTIFICATION: Boolean = false

    @JvmField
    var START_DELIVERY_FROM_NOTIFICATION: String? = null

    @JvmField
    var OFFER_URL: String? = null

    @JvmField
    var CONTACTS_URL: String? = null
}
