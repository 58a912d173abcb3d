package cards.baranka.data.dataModels

class ApiResponseGetAppPages(
    val result: Boolean,
    val error: String,
    val response: Pages?
) {
    /**
     * Both Pages and its list are nullable, so a missing list reads as null, not empty.
     */
    class Pages(
        val pages: List<Page>?
    )

    /**
     * One page of the user's app: its type (an AppPage type), title, analytics id and link.
     */
    data class Page(
        val type: String?,
        val title: String?,
        val analyticsId: String?,
        val data: Data?
    )

    data class Data(
        val url: String?
    )
}
