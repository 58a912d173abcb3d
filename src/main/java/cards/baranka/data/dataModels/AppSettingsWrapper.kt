package cards.baranka.data.dataModels

/**
 * The app settings the backend hands out; the sign-in section holds the user agreement.
 */
class AppSettingsWrapper(
    val auth: Auth
) {
    /**
     * The user agreement's text sits at auth.agreementContent in the reply.
     */
    class Auth(
        val agreementContent: String
    )
}
