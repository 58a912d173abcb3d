package cards.baranka.core.presentation.delegate

/**
 * A row of a list shown through adapter delegates.
 */
interface DiffItem
