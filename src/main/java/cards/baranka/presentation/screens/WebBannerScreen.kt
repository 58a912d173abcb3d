package cards.baranka.presentation.screens

import android.webkit.WebView
import cards.baranka.data.local.AppPage

/**
 * The page a banner links to, from its "pageUrl" argument.
 */
class WebBannerScreen : WebPageScreen() {

    /**
     * Null because the page comes from its URL, not from an AppPage.
     */
    override val appPage: AppPage? = null

    /**
     * No title, so the toolbar shows none.
     */
    override val pageTitle: CharSequence? = null

    /**
     * A missing "pageUrl" makes this throw while the view is being created.
     */
    override fun load(webView: WebView) = webView.loadUrl(requireArguments().getString("pageUrl")!!)
}
