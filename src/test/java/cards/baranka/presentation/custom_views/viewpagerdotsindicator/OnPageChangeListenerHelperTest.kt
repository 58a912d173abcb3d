/*
 * Records, in order, the pair scrolls and dot resets that OnPageChangeListenerHelper makes for
 * page scrolls and jumps. The page count is a var the test can change between calls.
 */
package cards.baranka.presentation.custom_views.viewpagerdotsindicator

import org.junit.Assert.assertEquals
import org.junit.Test

class OnPageChangeListenerHelperTest {

    private val calls = mutableListOf<String>()
    /**
     * A var so the second test can drop to a single page.
     */
    private var pages = 6

    private val helper = object : OnPageChangeListenerHelper() {
        override fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float) {
            calls += "scroll $selectedPosition $nextPosition ${"%.2f".format(positionOffset)}"
        }

        override fun getPageCount() = pages

        override fun resetPosition(position: Int) {
            calls += "reset $position"
        }
    }

    @Test
    fun jumpsResetTheDotsThatLeftTheActivePair() {
        helper.onPageScrolled(1, 0.5f)
        helper.onPageScrolled(4, 0f)
        helper.onPageScrolled(1, 0.25f)
        assertEquals(
            listOf(
                "scroll 1 2 0.50",
                "scroll 4 5 0.00", "reset 1", "reset 2", "reset 3",
                "scroll 1 2 0.25", "reset 5", "reset 3", "reset 4", "reset 5"
            ),
            calls
        )
    }

    @Test
    fun lastPageKeepsThePairInRangeAndOnePageGivesNothing() {
        // Page 5 of 6 has no next page, so it is reported as the pair 4 and 5 at offset 1.
        helper.onPageScrolled(5, 0f)
        pages = 1
        helper.onPageScrolled(0, 0f)
        // Once pages is 1, the second call adds nothing.
        assertEquals(listOf("scroll 4 5 1.00"), calls)
    }
}
