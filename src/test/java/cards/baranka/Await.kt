package cards.baranka

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper until poll gives a value: posted work and the backend's answers, which
 * arrive on other threads, for up to about five seconds.
 */
fun <R> await(poll: () -> R?): R {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        poll()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer")
}
