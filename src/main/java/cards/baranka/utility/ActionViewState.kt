package cards.baranka.utility

/**
 * Whether a screen's main action may be taken now.
 */
enum class ActionViewState {
    ENABLED,
    DISABLED
}
