/*
 * Draws one rounded dot per adapter item of an attached RecyclerView and, as the list scrolls,
 * widens and brightens the dots in proportion to how far the first visible page has moved.
 * attachTo stores the list, hooks a scroll listener and an adapter data observer, then calls
 * refreshDots. refreshDots rebuilds the dots when the item count changes, and both it and the
 * scroll listener end in showPosition. showPosition turns the first visible item's left edge into
 * a fraction and hands it to pageChangeListenerHelper, whose three-argument onPageScrolled
 * override splits that progress between two dots through setDotProgress.
 */
package cards.baranka.presentation.custom_views.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.baranka.R

/**
 * A dot per page of a horizontally paged RecyclerView; the current page's dot stretches and brightens,
 * passing to the next one as the pages are swiped.
 */
class SpringDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Eight density-independent pixels in device pixels, for example 22 at density 2.75; it is the
     * dot height, the base dot width and the unit for padding and margins.
     */
    private val dotSize = (8 * resources.displayMetrics.density).toInt()
    /**
     * Kept in the same order as the layout's children, so an index here is an adapter position.
     */
    private val dots = mutableListOf<View>()
    /**
     * Null until attachTo; refreshDots then counts zero items and showPosition returns at once.
     */
    private var recyclerView: RecyclerView? = null

    private val pageChangeListenerHelper = object : OnPageChangeListenerHelper() {
        // With offset 0.25 the selected dot gets progress 0.75 and the next 0.25; at dotSize 22
        // they become 38 and 27 px wide.
        override fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float) {
            setDotProgress(selectedPosition, 1 - positionOffset)
            setDotProgress(nextPosition, positionOffset)
        }

        override fun getPageCount() = dots.size

        // Progress 0 returns a dot to its base width and 0.4 alpha.
        override fun resetPosition(position: Int) = setDotProgress(position, 0f)
    }

    init {
        gravity = Gravity.CENTER
        setPaddingHorizontal(dotSize)
        setPaddingVertical(dotSize / 2)
    }

    /**
     * Follows the recyclerView's scroll and its adapter's item count; the adapter must be set first.
     */
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = showPosition()
        })
        // Registered only if the adapter is already set. Only onChanged is overridden, so only
        // whole-set change notifications rebuild the dots.
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refreshDots()
        })
        refreshDots()
    }

    private fun refreshDots() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        // The dots are rebuilt only when the count differs, so a change that keeps the count
        // leaves the existing dots and their widths alone.
        if (count != dots.size) {
            removeAllViews()
            dots.clear()
            repeat(count) {
                val dot = View(context).apply {
                    background = GradientDrawable().apply {
                        cornerRadius = dotSize / 2f
                        setColor(ContextCompat.getColor(context, R.color.primary))
                    }
                }
                // Half a dot of margin on each side leaves one full dotSize between neighbouring
                // dots.
                addView(dot, LayoutParams(dotSize, dotSize).apply { marginStart = dotSize / 2; marginEnd = dotSize / 2 })
                dots.add(dot)
            }
            // The shown card's dot, the first before any is laid out.
            val shown = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0
            dots.forEachIndexed { index, _ -> setDotProgress(index, if (index == shown) 1f else 0f) }
        }
        // Zero or one item hides the whole indicator as GONE.
        isVisible = count > 1
        // Runs even when no dots were rebuilt, so the widths follow the list's real scroll offset.
        showPosition()
    }

    private fun showPosition() {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // NO_POSITION (-1) when nothing is laid out; findViewByPosition then gives null and the
        // method returns.
        val position = layoutManager.findFirstVisibleItemPosition()
        val page = layoutManager.findViewByPosition(position) ?: return
        // A page 1000 px wide with its left edge at -300 gives offset 0.3. coerceAtLeast(1) keeps
        // an unmeasured page of width 0 from dividing by zero.
        pageChangeListenerHelper.onPageScrolled(position, -page.left / page.width.coerceAtLeast(1).toFloat())
    }

    private fun setDotProgress(position: Int, progress: Float) {
        // Positions outside the dots, such as a next page past the last one, are ignored.
        val dot = dots.getOrNull(position) ?: return
        // The width grows from dotSize at progress 0 to twice dotSize at 1; the height stays
        // dotSize.
        dot.updateLayoutParams<LayoutParams> { width = (dotSize * (1 + progress)).toInt() }
        // Alpha runs from 0.4 at progress 0 to 1.0 at 1; for example, 0.5 gives 0.7.
        dot.alpha = 0.4f + 0.6f * progress
    }
}
