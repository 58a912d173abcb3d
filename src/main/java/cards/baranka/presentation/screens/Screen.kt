package cards.baranka.presentation.screens

import androidx.fragment.app.Fragment
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.hideKeyboard
import cards.baranka.data.local.AppPage
import cards.baranka.databinding.LayoutDrawerToolbarBinding
import cards.baranka.presentation.activities.MainActivity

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
    fun getTitleFromAppPage(page: AppPage): CharSequence? = page.title ?: page.defaultTitle

    fun hideKeyboard() {
        // This resolves to the core_utils hideKeyboard that takes a view, not to this member,
        // which takes none.
        view?.let { hideKeyboard(it) }
    }
}

/**
 * What the drawer button of the screens' toolbars does: hides the keyboard and opens MainActivity's
 * drawer.
 */
fun Fragment.openNavDrawer() {
    // With no view there is no focus to drop, and the drawer still opens.
    view?.let { hideKeyboard(it) }
    (requireActivity() as MainActivity).openNavDrawer()
}

/**
 * Shows the title in the drawer toolbar and makes its button open the drawer.
 */
fun LayoutDrawerToolbarBinding.setUp(screen: Fragment, title: CharSequence?) {
    // A null title leaves the toolbar text empty.
    tvDrawerToolbarTitle.text = title
    ivDrawerToolbarOpen.bindClick { screen.openNavDrawer() }
}
