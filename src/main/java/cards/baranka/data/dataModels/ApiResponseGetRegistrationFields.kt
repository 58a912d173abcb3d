package cards.baranka.data.dataModels

class ApiResponseGetRegistrationFields(
    val result: Boolean,
    val error: String,
    @JvmField val response: Response?
) {
    /**
     * Matches the two arguments of ICallbackRegistrationFields.Success: the fields and the
     * auto-registration flag.
     */
    class Response(
        @JvmField val fields: List<Field>,
        val isAutoRegistration: Boolean
    )

    /**
     * A field of the registration form; values lists the options of a choice field.
     */
    class Field(
        val name: String?,
        val title: String?,
        val type: String?,
        @JvmField var values: Array<String?>?
    )
}
