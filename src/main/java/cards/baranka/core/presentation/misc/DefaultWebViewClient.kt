/*
 * Stops a WebView from loading any link itself and hands every URL to another app through a view
 * intent. When no app can take the link, it shows a "target application is not installed" toast
 * instead.
 */
package cards.baranka.core.presentation.misc

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import cards.baranka.core.R

class DefaultWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // For viber links, the check is whether the Viber package has a launch intent, not whether
        // the intent resolves; this branch catches no exception.
        if (uri.scheme == "viber") {
            val viberLaunchIntent = view.context.packageManager.getLaunchIntentForPackage("com.viber.voip")
            if (viberLaunchIntent != null) {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                Toast.makeText(view.context, R.string.target_application_is_not_installed, Toast.LENGTH_LONG).show()
            }
        } else {
            // A link that no installed app can open gets the same toast.
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(view.context, R.string.target_application_is_not_installed, Toast.LENGTH_LONG).show()
            }
        }
        // Returning true tells the WebView not to load the URL, so even ordinary http pages open
        // outside it.
        return true
    }
}
