package cards.baranka

import android.os.Looper
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper until poll gives a value: posted work and the backend's answers, which
 * arrive on other threads, for up to about five seconds.
 */
fun <R> await(poll: () -> R?): R {
    // 500 rounds of a 10 ms sleep give about five seconds, plus the time idling takes.
    repeat(500) {
        // Idle before each poll, so callbacks posted to the main looper have run.
        shadowOf(Looper.getMainLooper()).idle()
        poll()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer")
}

/** Runs a suspending call on another thread and idles the main looper, where the backend's answers arrive, until it ends. */
fun <R : Any> awaitCall(call: suspend () -> R): R {
    val result = CompletableFuture.supplyAsync { runBlocking { call() } }
    return await { result.getNow(null) }
}
