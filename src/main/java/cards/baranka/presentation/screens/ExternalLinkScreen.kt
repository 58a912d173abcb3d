package cards.baranka.presentation.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import cards.baranka.data.local.AppPage

/**
 * An outside page (LOAN, EXTERNAL_LINK, PROMO_INTERNAL) from its "url" argument; the links on it
 * open in other apps. Several drawer pages and banners share one AppPage constant, so the title
 * comes from the "title" argument a drawer page gives, or else the page type's own title.
 */
class ExternalLinkScreen : WebPageScreen() {

    /**
     * The cast throws if "appPage" is missing or is not an AppPage.
     */
    override val appPage: AppPage
        get() = requireArguments().getSerializable("appPage") as AppPage

    override val pageTitle: CharSequence?
        get() = requireArguments().getString("title") ?: appPage.defaultTitle

    override fun buildWebClient(): WebViewClient = buildWebClientForExternalLinks()

    /**
     * A missing "url" makes this throw while the view is being created.
     */
    override fun load(webView: WebView) = webView.loadUrl(requireArguments().getString("url")!!)
}
