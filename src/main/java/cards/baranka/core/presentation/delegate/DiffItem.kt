package cards.baranka.core.presentation.delegate

interface DiffItem
