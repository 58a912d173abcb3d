/*
 * Base for a button that can swap its label for a progress spinner. A subclass supplies a layout
 * containing a button and a progressBar, and must call initialize before showProgress, setText or
 * setEnabled, because those views are lateinit. The wanted label is kept in currentText, so a
 * label set while loading appears once loading ends. Clicks reach the listener only while the
 * spinner is hidden.
 */
package cards.baranka.presentation.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.view.isVisible

import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.hideKeyboard
import cards.baranka.extensions.visible

abstract class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var button: Button
    private lateinit var progressBar: ProgressBar

    abstract val layoutId: Int

    fun initialize(attrs: AttributeSet?) {
        inflate(context, layoutId, this)
        val attributes: IntArray = intArrayOf(android.R.attr.text)

        val array: TypedArray = context.obtainStyledAttributes(attrs, attributes)
        val text = array.getText(0)

        button = findViewById(R.id.button)
        progressBar = findViewById(taxi.ftformula.R.id.progressBar)

        // A non-empty android:text from XML wins; otherwise, with none or an empty one, the
        // inflated button's own text is kept.
        currentText = if (!text.isNullOrEmpty()) text.toString() else button.text.toString()
        showProgress(false)

        array.recycle()

        // The listener given to setOnClickListener is stored rather than attached to the frame and
        // is invoked from here; while progress shows, a tap only hides the keyboard.
        button.bindClick {
            hideKeyboard()

            if (progressBar.isVisible == false) {
                clickListener?.onClick(button)
            }
        }
    }

    private var isLoading = false
    private var currentText: String? = null
    private var clickListener: OnClickListener? = null

    fun showProgress(isLoading: Boolean) {
        this.isLoading = isLoading
        progressBar.visible(isLoading)
        // For example, after setText("Pay") during loading, the button stays blank until
        // showProgress(false) restores "Pay".
        button.text = if (isLoading) "" else currentText
    }

    fun setText(resId: Int) {
        setText(context.getString(resId))
    }

    fun setText(text: String) {
        currentText = text
        if (!isLoading) {
            button.text = text
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
    
    /**
     * Only the inner button changes its enabled state; the frame's own state is left as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }
}
