package cards.baranka.data.dataModels

/**
 * The sign-in scenario the backend asks for: "call" or "sms".
 */
class ApiAuthScenario(
    val scenario: String?
)
