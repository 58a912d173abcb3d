package cards.baranka.core.presentation.delegate

/**
 * Marker of the items shown in the adapter-delegate lists.
 */
interface DiffItem
