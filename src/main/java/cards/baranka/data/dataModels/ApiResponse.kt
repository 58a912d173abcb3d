package cards.baranka.data.dataModels

/**
 * The backend's plain reply: result tells success, error carries the server's text on failure.
 */
class ApiResponse(
    val result: Boolean,
    val error: String
)
