package cards.baranka.data.dataModels

/**
 * Reply to getReferralInfo; conditions is non-null, unlike the other fields.
 */
class ApiResponseReferralInfo(
    val result: Boolean,
    val error: String,
    val response: ReferralInfo?
) {
    /**
     * The invite text (ending in a link), the driver's own code and the programme's conditions in
     * HTML.
     */
    class ReferralInfo(
        val text: String?,
        val code: String?,
        val conditions: String
    )
}
