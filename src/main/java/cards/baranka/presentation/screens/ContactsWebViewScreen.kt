package cards.baranka.presentation.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import cards.baranka.data.local.AppPage

/**
 * The park's contacts page; its phone and messenger links open in their own apps.
 */
class ContactsWebViewScreen : WebPageScreen() {

    override val appPage: AppPage
        get() = ContactsWebViewScreenArgs.fromBundle(requireArguments()).appPage

    /**
     * The title the server gave the page, or else its default.
     */
    override val pageTitle: CharSequence?
        get() = getTitleFromAppPage(appPage)

    /**
     * The external client makes phone and messenger links leave the WebView for their own apps.
     */
    override fun buildWebClient(): WebViewClient = buildWebClientForExternalLinks()

    override fun load(webView: WebView) = getContent(webView)
}
