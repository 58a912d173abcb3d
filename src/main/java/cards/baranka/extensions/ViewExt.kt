package cards.baranka.extensions

import android.view.View
import androidx.core.view.isVisible

/**
 * Shows the view, or hides it without keeping its space.
 */
fun View.visible(isVisible: Boolean) {
    // true sets VISIBLE even over an earlier INVISIBLE; false sets GONE.
    this.isVisible = isVisible
}
