/*
 * Keeps an expansion factor from 0 to 1 and multiplies the measured height by it, so the content
 * is cut off from the bottom as it folds. expand and collapse act only when the state changes:
 * they set isExpanded at once, cancel any running animation and animate the factor from its
 * current value to the target, asking for a new layout on every frame.
 */
package cards.baranka.presentation.custom_views.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cards.baranka.presentation.custom_views.expandablelayout.util.FastOutSlowInInterpolator

/**
 * A frame that shows its content expanded or folds it away, animating its height between the two.
 * It starts expanded.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** How much of the content's height shows: 0 folded, 1 expanded. */
    private var expansion = 1f
    /**
     * Kept so that a reversal mid-way can cancel the running animation.
     */
    private var animator: ValueAnimator? = null

    var isExpanded = true
        private set

    fun toggle() = if (isExpanded) collapse() else expand()

    fun expand() = animateTo(true)

    fun collapse() = animateTo(false)

    private fun animateTo(expanded: Boolean) {
        // A second call toward the same state is ignored.
        if (expanded == isExpanded) return
        isExpanded = expanded
        animator?.cancel()
        // Starting from the current factor, not from the end value, lets a reversal mid-animation
        // continue smoothly.
        animator = ValueAnimator.ofFloat(expansion, if (expanded) 1f else 0f).apply {
            duration = DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                expansion = it.animatedValue as Float
                requestLayout()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, content 200 px tall at expansion 0.5 measures 100 px, and at 0 the frame
        // takes no height at all.
        setMeasuredDimension(measuredWidth, Math.round(measuredHeight * expansion))
    }

    private companion object {
        const val DURATION = 300L
    }
}
