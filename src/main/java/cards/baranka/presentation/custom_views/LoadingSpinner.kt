/*
 * Image view that shows a fixed drawable and spins it around its own centre while isLoading is
 * true. One full turn takes 800 ms at constant speed, and the turn repeats until isLoading is set
 * back to false, which clears the animation.
 */
package cards.baranka.presentation.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import cards.baranka.R

private const val ROTATE_ANIMATION_DURATION = 800
private const val IMAGE_RESOURCE_ID = R.drawable.ic_vector_worm

/**
 * The worm icon; it turns while isLoading.
 */
class LoadingSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        setImageResource(IMAGE_RESOURCE_ID)
    }

    var isLoading: Boolean = false
        set(value) {
            // Skipping an unchanged value keeps a repeated true from restarting the turn at 0
            // degrees.
            if (field == value) return
            field = value
            if (value) {
                startAnimation(
                    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = ROTATE_ANIMATION_DURATION.toLong()
                        repeatCount = Animation.INFINITE
                        interpolator = LinearInterpolator()
                    }
                )
            } else {
                clearAnimation()
            }
        }
}
