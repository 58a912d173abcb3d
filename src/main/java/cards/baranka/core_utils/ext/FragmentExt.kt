/*
 * Fragment shortcuts for resources, the keyboard, toasts and starting activities. Each one goes
 * through requireContext or requireActivity, so calling it while the fragment is detached throws
 * IllegalStateException.
 */
package cards.baranka.core_utils.ext

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

fun Fragment.startActivitySafe(intent: Intent) {
    // An intent that no app resolves is dropped silently instead of throwing
    // ActivityNotFoundException.
    if (intent.resolveActivity(requireContext().packageManager) != null) {
        startActivity(intent)
    }
}

fun Fragment.color(@ColorRes colorRes: Int): Int = requireContext().color(colorRes)

fun Fragment.fromDimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

/**
 * Resolves the drawable against the activity theme so themed attributes apply; the result is
 * nullable.
 */
fun Fragment.drawable(@DrawableRes drawable: Int) = ResourcesCompat.getDrawable(resources, drawable, requireActivity().theme)

fun Fragment.hideKeyboard(view: View) {
    val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
    // Only the view's window token is used, so any view in the window works; nothing happens if
    // the manager is unavailable.
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.toast(message: CharSequence) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
