package cards.baranka.data.cache

/**
 * A group of cached values that can be cleared at once.
 */
interface Cache {
    /**
     * This clears every value in the group at once.
     */
    fun reset()
}
