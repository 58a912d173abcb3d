package cards.baranka.presentation.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cards.baranka.R
import cards.baranka.core_utils.ext.bindClick
import cards.baranka.core_utils.ext.color

/**
 * A money screen's error shown over its content: the text and a button that tries again.
 */
class MoneyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(context.color(R.color.white))
        // Taps stay on the error and do not reach the form beneath.
        isClickable = true
        // The layout's views are added as children of this view.
        inflate(context, R.layout.view_money_error, this)
    }

    fun showError(message: String, onRetry: () -> Unit) {
        findViewById<TextView>(R.id.tv_money_error_view_text).text = message
        // Each call binds the retry to this call's onRetry. The view hides before retrying, and
        // the next error shows it again.
        findViewById<Button>(R.id.btn_money_error_view_retry).bindClick {
            isVisible = false
            onRetry()
        }
        isVisible = true
    }
}
