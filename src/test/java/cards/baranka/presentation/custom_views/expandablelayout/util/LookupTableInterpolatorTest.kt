/*
 * Checks LookupTableInterpolator with five samples spread evenly over 0 to 1. Input outside that
 * range is clamped to the end samples, and input between samples is interpolated linearly.
 */
package cards.baranka.presentation.custom_views.expandablelayout.util

import org.junit.Assert.assertEquals
import org.junit.Test

class LookupTableInterpolatorTest {

    private val interpolator = object : LookupTableInterpolator(floatArrayOf(0f, 0.1f, 0.5f, 0.9f, 1f)) {}

    @Test
    fun interpolatesBetweenTheNearestSamplesAndClamps() {
        assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f)
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f)
        assertEquals(0.5f, interpolator.getInterpolation(0.5f), 1e-6f)
        // 0.3 lies 0.2 of the way from sample 1 (at 0.25) to sample 2 (at 0.5).
        assertEquals(0.1f + 0.2f * 0.4f, interpolator.getInterpolation(0.3f), 1e-6f)
        // 0.99 lies 0.96 of the way from sample 3 (at 0.75) to sample 4.
        assertEquals(0.9f + 0.96f * 0.1f, interpolator.getInterpolation(0.99f), 1e-6f)
    }
}
