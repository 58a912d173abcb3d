package cards.baranka.features.replenishment.domain.model

/**
 * The payment terminal's keys for card acquiring.
 */
data class TerminalModel(
    val key: String,
    val publicKey: String
)
