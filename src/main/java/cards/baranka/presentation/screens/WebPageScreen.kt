/*
 * Base for web screens that inflate fragment_web_view, put pageTitle in the drawer toolbar and
 * configure the WebView before handing it to the subclass's load. The order in onViewCreated
 * matters: JavaScript and the client from buildWebClient are set before load, so the first page
 * already goes through them. The view references live only between onViewCreated and
 * onDestroyView. The two visibility overrides of AbstractWebViewScreen write to them only while
 * they are set.
 */
package cards.baranka.presentation.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import cards.baranka.R
import cards.baranka.databinding.LayoutDrawerToolbarBinding

/**
 * A web-page screen on fragment_web_view: the drawer toolbar with the page's title, the WebView
 * (shown once a page has loaded) and its progress bar. Subclasses say what to load and with which
 * client.
 */
abstract class WebPageScreen : AbstractWebViewScreen() {

    /**
     * Null outside the view's lifetime; both visibility setters then do nothing.
     */
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    /**
     * A null title leaves the toolbar title empty.
     */
    protected abstract val pageTitle: CharSequence?

    protected open fun buildWebClient(): WebViewClient = buildWebClientForInternalLinks()

    /**
     * Called once per view creation, after the client is set.
     */
    protected abstract fun load(webView: WebView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LayoutDrawerToolbarBinding.bind(view.findViewById(R.id.toolbar)).setUp(this, pageTitle)
        progressBar = view.findViewById(R.id.pb_web_view)
        webView = view.findViewById<WebView>(R.id.wv_web_view).also {
            // JavaScript is on for every page that every subclass loads.
            it.settings.javaScriptEnabled = true
            it.webViewClient = buildWebClient()
            load(it)
        }
    }

    override fun onDestroyView() {
        // Dropped so the fragment, kept on the back stack, holds no destroyed views.
        webView = null
        progressBar = null
        super.onDestroyView()
    }

    override fun isCurrentScreenVisible(): Boolean = isVisible

    override fun setWebViewVisibility(visibility: Int) {
        webView?.visibility = visibility
    }

    override fun setProgressBarVisibility(visibility: Int) {
        progressBar?.visibility = visibility
    }
}
