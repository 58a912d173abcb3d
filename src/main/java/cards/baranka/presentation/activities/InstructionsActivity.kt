/*
 * Shows a web page in a WebView with JavaScript enabled. The URL comes from the URL_KEY string
 * extra of the launching intent, and the on-screen back button runs the activity's normal back
 * handling.
 */
package cards.baranka.presentation.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import cards.baranka.R
import cards.baranka.core.presentation.misc.DefaultWebViewClient

open class InstructionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_contacts)
        val webView: WebView = findViewById(R.id.web_view)
        webView.webViewClient = DefaultWebViewClient()
        webView.settings.javaScriptEnabled = true
        val url: String? = intent.getStringExtra(URL_KEY)
        // With no extra, loadUrl gets an empty string.
        webView.loadUrl(url ?: "")
        findViewById<ImageButton>(R.id.button_back).setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        const val URL_KEY = "URL_KEY"
    }
}
