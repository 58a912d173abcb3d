/*
 * Reply holding the contacts link, exposed as plain fields for Java callers.
 */
package cards.baranka.data.dataModels

class ApiResponseGetContactsUrl(
    val result: Boolean,
    val error: String,
    @JvmField val response: Response?
) {
    class Response(
        @JvmField val url: String
    )
}
