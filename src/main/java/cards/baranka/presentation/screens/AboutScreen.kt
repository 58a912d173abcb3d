package cards.baranka.presentation.screens

import android.webkit.WebView
import cards.baranka.R
import cards.baranka.data.local.AppPage

/**
 * The about page. No AppPage type names it, so getContent finds no page for it.
 */
class AboutScreen : WebPageScreen() {

    /**
     * Null, because no AppPage type names the about page.
     */
    override val appPage: AppPage? = null

    override val pageTitle: CharSequence
        get() = getString(R.string.about_title)

    override fun load(webView: WebView) = getContent(webView)
}
