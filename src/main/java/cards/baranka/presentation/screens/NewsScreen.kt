/*
 * Shows the park's news in a RecyclerView under the drawer toolbar, with a progress bar that is
 * hidden once the request ends either way. onViewCreated sets up the toolbar and list, then starts
 * TaxiApi.getNews. Success replaces the adapter's items with NewsItem rows, while fail and error
 * show a toast. A new request starts every time the view is created. hide and show do nothing.
 */
package cards.baranka.presentation.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.R
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.ext.takeNotEmpty
import cards.baranka.data.callbacks.ICallbackNews
import cards.baranka.data.dataModels.ApiResponseNews
import cards.baranka.data.local.AppPage
import cards.baranka.data.server.TaxiApi
import cards.baranka.databinding.LayoutDrawerToolbarBinding
import cards.baranka.presentation.screens.news.NewsItem
import cards.baranka.presentation.screens.news.newsItemDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The park's news as a list, fetched each time the screen is shown.
 */
class NewsScreen : Screen() {

    /**
     * Created with the fragment, not the view, so it outlives a view recreation; each success
     * replaces its whole list.
     */
    private val adapter = ListDelegationAdapter<List<DiffItem>>(newsItemDelegate())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The NEWS page's title from the server, or its default.
        LayoutDrawerToolbarBinding.bind(view.findViewById(R.id.toolbar)).setUp(this, getTitleFromAppPage(AppPage.NEWS))
        view.findViewById<RecyclerView>(R.id.rv_news).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // The callback may arrive after the view is gone; hideProgress and showError reach the
        // view and context only through null checks.
        TaxiApi.getNews(object : ICallbackNews {
            override fun Success(news: List<ApiResponseNews.News>) {
                adapter.items = news.map { NewsItem(it.title, it.text, it.date) }
                // A full refresh, since the whole list was replaced.
                adapter.notifyDataSetChanged()
                hideProgress()
            }

            override fun fail(error: String?) = showError(error)

            // The throwable's own message is dropped; the user sees the generic news_load_failed
            // text.
            override fun error(throwable: Throwable) = showError(null)
        })
    }

    private fun showError(error: String?) {
        hideProgress()
        context?.let {
            // Uses news_load_failed when takeNotEmpty yields null.
            Toast.makeText(it, error.takeNotEmpty() ?: getString(R.string.news_load_failed), Toast.LENGTH_SHORT).show()
        }
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.pb_news)?.visibility = View.GONE
    }

    override fun hide() {
    }

    override fun show() {
    }

    override fun isCurrentScreenVisible(): Boolean = isVisible
}
