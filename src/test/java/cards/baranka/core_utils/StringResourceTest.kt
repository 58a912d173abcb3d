/*
 * Checks StringResource equality and parceling under Robolectric. An IntResource is compared by
 * its id alone and a StringRes by its text. Both come back intact from a Parcel and resolve to
 * text through a Context.
 */
package cards.baranka.core_utils

import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringResourceTest {

    @Test
    fun equalityComparesOnlyTheTextOrTheId() {
        // The format arguments differ here, yet the two IntResources are equal because their ids
        // match.
        assertEquals(StringResource.IntResource(1, "a"), StringResource.IntResource(1, "b"))
        // Equal objects must hash alike, so an IntResource with arguments hashes like the one made
        // by toStringRes.
        assertEquals(StringResource.IntResource(1, "a").hashCode(), 1.toStringRes().hashCode())
        assertNotEquals(1.toStringRes(), 2.toStringRes())
        assertEquals("x".toStringRes(), "x".toStringRes())
        // A text that spells out a number is never equal to a resource with that number as its id.
        assertNotEquals("1".toStringRes(), 1.toStringRes())
    }

    @Test
    fun parcelRoundTripAndExtract() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(StringResource.IntResource(android.R.string.ok, "a", 2), 0)
        parcel.writeParcelable(StringResource.StringRes("text"), 0)
        // Rewinds the parcel so the reads start at the first written object and follow the order
        // of the writes.
        parcel.setDataPosition(0)
        val loader = javaClass.classLoader
        val resource = parcel.readParcelable<StringResource.IntResource>(loader)!!
        val text = parcel.readParcelable<StringResource.StringRes>(loader)!!
        parcel.recycle()

        assertEquals(android.R.string.ok, resource.resource)
        assertArrayEquals(arrayOf("a", 2), resource.args)
        assertEquals("text", text.value)
        val context = RuntimeEnvironment.getApplication()
        // The id resolves through the Context's resources; android.R.string.ok reads "OK" there.
        assertEquals("OK", resource.extract(context))
        assertEquals("text", text.extract(context))
    }
}
