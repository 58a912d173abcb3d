package cards.baranka.core_utils.ext

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * The clicked view is not passed on to action.
 */
fun View.bindClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * Leaves a field the user is typing in alone, so a model update does not move the cursor.
 */
fun EditText.setTextIfUnfocused(text: CharSequence?) {
    if (!hasFocus()) {
        setText(text)
    }
}

fun View.hideKeyboard() {
    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    // A view not in a window has a null token, and then nothing is hidden. A missing manager is
    // skipped.
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
