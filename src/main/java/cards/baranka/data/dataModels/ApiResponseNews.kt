/*
 * Reply listing news items, each with an id, title, text and a date held as text.
 */
package cards.baranka.data.dataModels

class ApiResponseNews(
    val result: Boolean,
    val error: String,
    @JvmField val response: List<News>?
) {
    data class News(
        val id: String?,
        val title: String?,
        val text: String?,
        val date: String?
    )
}
