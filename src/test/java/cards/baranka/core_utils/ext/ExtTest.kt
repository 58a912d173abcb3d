/*
 * Tests the extension helpers under Robolectric with native graphics, so bitmaps hold real pixels.
 * It covers card and phone formatting, the email check, date formatting against a fixed default
 * zone, bitmap rotate and flip, and the mail and app store intent helpers.
 */
package cards.baranka.core_utils.ext

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import cards.baranka.core_utils.DateConversion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun stringRules() {
        assertEquals("1234 5678 1234 5678", "1234567812345678".formatCard())
        // The surrounding spaces are trimmed before grouping, so five digits become a group of
        // four and a group of one.
        assertEquals("1234 5", " 12345 ".formatCard())
        // Seventeen digits get no grouping; only the trim applies.
        assertEquals("12345678123456789", " 12345678123456789".formatCard())
        assertEquals("7 900 123-45-67", "79001234567".formatPhone())
        assertEquals("123456789", "123456789".formatPhone())
        assertTrue("driver@baranka.ru".isValidEmail())
        assertFalse("driver@".isValidEmail())
        assertFalse(null.isValidEmail())
    }

    @Test
    fun datesFormatInTheirOwnOrTheDeviceZone() {
        val zone = TimeZone.getDefault()
        // With GMT+3 as the device zone, the zone-dependent results are fixed; the finally block
        // restores the old zone so other tests see theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        try {
            val conversion = DateConversion.SERVER_DATE_TIME
            val noon = ZonedDateTime.of(2023, 5, 1, 12, 0, 0, 0, ZoneOffset.UTC)
            assertEquals("2023-05-01 10:20:30", LocalDateTime.of(2023, 5, 1, 10, 20, 30).format(conversion))
            assertEquals("2023-05-01 12:00:00", noon.format(conversion))
            // formatWithCurrentZoneId first moves the time into the device zone, so 12:00 UTC
            // becomes 15:00 at GMT+3.
            assertEquals("2023-05-01 15:00:00", noon.formatWithCurrentZoneId(conversion))
            // 22:00 UTC plus three hours passes midnight, so the epoch millis fall on the next day
            // in the device zone.
            assertEquals(LocalDate.of(2023, 5, 2), noon.plusHours(10).toInstant().toEpochMilli().toLocalDate())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun bitmapHelpersRecycleTheSourceOnlyWhenANewBitmapIsMade() {
        // copy with false gives an immutable bitmap. Rotating it by zero returns that same object
        // and does not recycle it.
        val same = redBlue().copy(Bitmap.Config.ARGB_8888, false)
        assertSame(same, same.rotate(0f))
        assertFalse(same.isRecycled)

        val source = redBlue()
        // A 90-degree turn of the 2x1 source gives a new 1x2 bitmap, and the source is recycled.
        val rotated = source.rotate(90f)
        assertTrue(source.isRecycled)
        assertEquals(1, rotated.width)
        assertEquals(2, rotated.height)

        val flipped = redBlue().flip()
        // The mirror runs left to right, which moves the blue pixel from x=1 to x=0.
        assertEquals(Color.BLUE, flipped.getPixel(0, 0))
        // A half turn and a mirror bring the pixels back where they were.
        val turned = redBlue().rotateAndFlip(180f)
        assertEquals(Color.RED, turned.getPixel(0, 0))
        // A half turn on its own does swap the two pixels, unlike the turn plus mirror above.
        assertEquals(Color.BLUE, redBlue().rotate(180f).getPixel(0, 0))
    }

    @Test
    fun intentHelpersFallBackWhenNoAppTakesTheIntent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startActivity now fails for any intent that no activity resolves, so the mail helper has
        // to fall back to onNotFound.
        shadowOf(context).checkActivities(true)
        var notFound = false
        activity.openMailApp("driver@baranka.ru", "Чек", onNotFound = { notFound = true })
        assertTrue(notFound)

        val web = Uri.parse("https://play.google.com/store/apps/details?id=cards.baranka")
        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        }
        // Only this web link has a handler, so the app store helper is expected to end up starting
        // a view of this URI.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), browser)
        activity.openPlayStore("cards.baranka")
        assertEquals(web, shadowOf(activity).nextStartedActivity.data)
    }

    private fun redBlue() = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply {
        setPixel(0, 0, Color.RED)
        setPixel(1, 0, Color.BLUE)
    }
}
