/*
 * Base for screens that show server-listed pages in a WebView. Subclasses supply the page and the
 * visibility hooks; this class builds the two WebViewClient variants that drive those hooks, and
 * getContent loads the URL. The external-links client hands every navigation to another app
 * through an intent. The internal-links client keeps navigation inside the same WebView. show and
 * hide do nothing here.
 */
package cards.baranka.presentation.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import cards.baranka.R
import cards.baranka.data.local.AppPage
import cards.baranka.data.local.UserInfo

abstract class AbstractWebViewScreen : Screen() {

    /**
     * Only the internal-links client reads this. When false, a load error just hides the progress
     * bar with no toast.
     */
    protected open val shouldShowError = true

    /**
     * getContent matches this page's type against the entries from UserInfo; when null, nothing is
     * loaded.
     */
    abstract val appPage: AppPage?

    protected fun buildWebClientForExternalLinks(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
                setProgressBarVisibility(View.VISIBLE)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                setProgressBarVisibility(View.GONE)
                // The web view is made visible only after a page finishes, so it keeps whatever
                // visibility the subclass set until then.
                setWebViewVisibility(View.VISIBLE)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // With no attached activity this returns before hiding the progress bar, so the
                // bar stays visible.
                if (activity == null) return
                Toast.makeText(activity, "Загрузка страницы не удалась", Toast.LENGTH_SHORT).show()
                setProgressBarVisibility(View.GONE)
            }

            /**
             * Because this always returns true, the WebView never loads a link itself; every URL
             * is passed to another app.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                val uri = Uri.parse(url)
                when (uri.scheme) {
                    "viber" -> {
                        val viberPackageName = "com.viber.voip"
                        val packageManager = requireContext().packageManager
                        // A non-null launch intent for the package is taken to mean the app is
                        // installed.
                        val isViberInstalled =
                            packageManager.getLaunchIntentForPackage(viberPackageName) != null

                        if (isViberInstalled) {
                            val viberIntent = Intent(Intent.ACTION_VIEW, uri)
                            view.context.startActivity(viberIntent)
                        } else {
                            Toast.makeText(
                                view.context,
                                R.string.target_application_is_not_installed,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    else -> {
                        // A URI that no installed app can handle gets the same toast.
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Any scheme other than viber goes straight to ACTION_VIEW.
                        try {
                            view.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(view.context, R.string.target_application_is_not_installed, Toast.LENGTH_LONG).show()
                        }
                    }
                }

                return true
            }
        }
    }

    protected fun buildWebClientForInternalLinks(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
                setProgressBarVisibility(View.VISIBLE)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                setProgressBarVisibility(View.GONE)
                setWebViewVisibility(View.VISIBLE)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                if (shouldShowError) {
                    if (activity == null) return
                    Toast.makeText(activity, "Загрузка страницы не удалась", Toast.LENGTH_SHORT)
                        .show()
                }
                setProgressBarVisibility(View.GONE)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Each clicked URL is reloaded into the same view, and returning true stops the
                // default handling.
                view.loadUrl(url!!)
                return true
            }
        }
    }

    /**
     * Does nothing when the page list is null or empty, or when appPage is null.
     */
    protected fun getContent(webView: WebView) {
        UserInfo.getAppPages()?.pages?.let { appPages ->
            val len = appPages.size
            if (len > 0) {
                appPage?.let {
                    for (index in 0 until len) {
                        // Destructuring takes the first component as the page type and the fourth
                        // as its data.
                        val (appPagesType, _, _, appPagesData) = appPages[index]

                        // The loop has no break. If two entries share the type, loadUrl runs for
                        // each in list order, so the later entry's URL is the last one requested.
                        if (appPagesType != null && appPagesType == it.type) {
                            if (appPagesData != null) {
                                webView.loadUrl(appPagesData.url ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun show() {
    }

    override fun hide() {
    }

    /**
     * This is called only from the client callbacks above, on finish, to reveal the page.
     */
    abstract fun setWebViewVisibility(visibility: Int)

    abstract fun setProgressBarVisibility(visibility: Int)
}
