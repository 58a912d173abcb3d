package cards.baranka.presentation.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import cards.baranka.data.local.AppPage

/**
 * An outside page (LOAN, EXTERNAL_LINK, PROMO_INTERNAL) from its "url" argument; the links on it
 * open in other apps.
 */
class ExternalLinkScreen : WebPageScreen() {

    override val appPage: AppPage
        get() = requireArguments().getSerializable("appPage") as AppPage

    override val pageTitle: CharSequence?
        get() = getTitleFromAppPage(appPage)

    override fun buildWebClient(): WebViewClient = buildWebClientForExternalLinks()

    override fun load(webView: WebView) = webView.loadUrl(requireArguments().getString("url")!!)
}
