package cards.baranka.data.dataModels

/**
 * Reply to processBRegistration, sent as multipart with the form and files.
 */
class ApiResponseRegistrationGetAutoReg(
    val result: Boolean,
    val error: String,
    val response: Response?
) {
    /**
     * The registration the backend made from the form.
     */
    class Response(
        val id: String?
    )
}
