/*
 * Declares the news row data and binds its date, title and text to the row layout.
 */
package cards.baranka.presentation.screens.news

import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.databinding.ItemNewsBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * One news row.
 */
data class NewsItem(val title: String?, val text: String?, val date: String?) : DiffItem

/**
 * With no matching lambda given, rows are matched by their type, NewsItem.
 */
fun newsItemDelegate(): AdapterDelegate<List<DiffItem>> = adapterDelegateViewBinding<NewsItem, DiffItem, ItemNewsBinding>(
    { layoutInflater, parent -> ItemNewsBinding.inflate(layoutInflater, parent, false) }
) {
    with(binding) {
        // bind runs on every bind, so all three texts are reset when a row is recycled.
        bind {
            tvNewsDate.text = item.date
            tvNewsTitle.text = item.title
            tvNewsText.text = item.text
        }
    }
}
