package cards.baranka.framework.arch

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Adds a line with its priority letter and tag to the crash reports' log.
 */
fun logToCrashlytics(priority: Int, tag: String, message: String) {
    // Any other priority, VERBOSE and ASSERT among them, is written as D.
    val level = when (priority) {
        Log.ERROR -> "E"
        Log.WARN -> "W"
        Log.INFO -> "I"
        else -> "D"
    }
    FirebaseCrashlytics.getInstance().log("$level/$tag: $message")
}
