package cards.baranka.presentation.custom_views.viewpagerdotsindicator

abstract class OnPageChangeListenerHelper {

    /**
     * This is the only method that provides a clean, and processed value.
     *
     * @param selectedPosition  The page position of the pivot dot
     * @param nextPosition The page position of the non-pivot dot
     * @param positionOffset A value from [0, 1) indicating the offset from the pivot dot to the non-pivot dot
     */
    internal abstract fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float)

    /**
     * This will return total page count for adapter.
     *
     * @return An integer value of the page count;
     */
    internal abstract fun getPageCount(): Int

    /**
     * This is called when the ViewPager jumps multiple pages instead of scrolling.
     *
     *
     * Be cautious about calling this during [OnPageChangeListener.onPageScrolled]
     * because that may result in a loop.
     *
     * @param position The position of the dot that should reset its position to start position
     */

    internal abstract fun resetPosition(position: Int)

    // Save the last known state of the previous left-most dot
    private var lastLeftPosition = -1
    // Save the last known state of the previous right-most dot
    private var lastRightPosition = -1

    /**
     * This is called by the downstream listener.
     *
     * @param pageScrollPosition The position of the first visible page. In the context of a [Pager][androidx.viewpager.widget.ViewPager], this is
     * the position part of the page position.
     * @param pageScrollPositionOffset The offset of the first visible page. In the context of a [Pager][androidx.viewpager.widget.ViewPager], this is
     * the offset portion of the page position.
     */

    fun onPageScrolled(pageScrollPosition: Int, pageScrollPositionOffset: Float) {
        // Fractional page position, e.g. page 2 scrolled 30% toward page 3 gives 2.3.
        var position = (pageScrollPosition + pageScrollPositionOffset)

        val max = (getPageCount() - 1).toFloat()
        // On the last page the position equals max, which would make right exceed max and skip the
        // update; nudging to max - 0.0001 keeps left at max - 1 and right at max.
        if (position == max) {
            position = max - 0.0001f
        }
        val left = position.toInt()
        val right = left + 1
        // Also returns when the page count is zero or one, since right then exceeds max.
        if (right > max || left == -1) {
            return
        }

        // Fraction of the way from left to right, in [0, 1); for 2.3 this gives 0.3.
        val validDotProgress = position % 1

        onPageScrolled(left, right, validDotProgress)

        // Skipped on the first call, when no previous pair has been recorded.
        if (lastLeftPosition != -1) {
            // Need to reset the "inactive" previous left dot(s).
            if (left > lastLeftPosition) {
                // After a jump forward from pair (1,2) to (4,5), dots 1, 2 and 3 are reset.
                for (i in lastLeftPosition until left) {
                    resetPosition(i)
                }
            }
            // Also need to reset the "inactive" previous right dot(s).
            if (right < lastRightPosition) {
                // After a jump back from pair (4,5) to (1,2), dots 3, 4 and 5 are reset;
                // lastRightPosition is reset once directly and again by the loop.
                resetPosition(lastRightPosition)
                for (i in (right + 1)..(lastRightPosition)) {
                    resetPosition(i)
                }
            }
        }
        // Stored so the next call can find which dots left the active pair.
        lastLeftPosition = left
        lastRightPosition = right
    }
}
