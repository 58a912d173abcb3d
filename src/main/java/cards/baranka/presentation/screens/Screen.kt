package cards.baranka.presentation.screens

import androidx.fragment.app.Fragment
import cards.baranka.core_utils.ext.hideKeyboard
import cards.baranka.data.local.AppPage

/**
 * Base of the fragment screens hosted by MainActivity.
 */
abstract class Screen : Fragment() {

    abstract fun hide()

    abstract fun show()

    abstract fun isCurrentScreenVisible(): Boolean

    /**
     * The title the server gave the page, or its default one.
     */
    fun getTitleFromAppPage(page: AppPage): CharSequence? = page.title ?: page.lastTitle

    fun hideKeyboard() {
        view?.let { hideKeyboard(it) }
    }
}
