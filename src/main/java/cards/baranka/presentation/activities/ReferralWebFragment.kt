package cards.baranka.presentation.activities

import android.webkit.WebView
import cards.baranka.data.local.AppPage
import cards.baranka.presentation.screens.WebPageScreen

/**
 * The START_WORK page from its "url" argument, browsed in the app.
 */
class ReferralWebFragment : WebPageScreen() {

    override val appPage: AppPage = AppPage.START_WORK

    override val pageTitle: CharSequence?
        get() = getTitleFromAppPage(appPage)

    /**
     * Throws if the "url" argument is missing.
     */
    override fun load(webView: WebView) = webView.loadUrl(requireArguments().getString("url")!!)
}
