package cards.baranka.presentation.screens

import android.webkit.WebView
import cards.baranka.data.local.AppPage

/**
 * The park's own menu page (BRAND_CUSTOM_MENU_PAGE) under the title it was opened with.
 */
class BrandWebViewScreen : WebPageScreen() {

    /**
     * This is read from the arguments on every access. requireArguments throws if none were set.
     */
    private val args: BrandWebViewScreenArgs
        get() = BrandWebViewScreenArgs.fromBundle(requireArguments())

    override val appPage: AppPage
        get() = args.appPage

    override val pageTitle: CharSequence
        get() = args.title

    override fun load(webView: WebView) = getContent(webView)
}
