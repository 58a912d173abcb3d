package cards.baranka.framework.analytics

import com.amplitude.api.Amplitude

/**
 * Sends a named app event (a button pressed, a screen opened) to the analytics service.
 */
fun reportAppEvent(event: String) {
    // Goes to the default Amplitude instance.
    Amplitude.getInstance().logEvent(event)
}
