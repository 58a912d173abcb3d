/*
 * Shows the details of one payment application handed over in the launching intent. onCreate reads
 * the item, fills the toolbar with its title and reformatted date, fills the sum, source,
 * destination and comment rows, and tints the toolbar by the item's theme. Each optional row is
 * shown together with its title only when its value has text. The views are looked up lazily, so
 * they can only be used after super.onCreate has inflated the layout given to the constructor.
 */
package cards.baranka.presentation.screens.applications

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import cards.baranka.R
import cards.baranka.data.dataModels.PaymentApplicationResp
import cards.baranka.extensions.visible
import cards.baranka.presentation.utils.currency
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ApplicationStatusActivity : AppCompatActivity(R.layout.activity_application_status) {

    private val tvSum by lazy { findViewById<TextView>(R.id.tv_application_status_sum_value) }
    private val tvFrom by lazy { findViewById<TextView>(R.id.tv_application_status_from_value) }
    private val tvFromTitle by lazy { findViewById<TextView>(R.id.tv_application_status_from_title) }
    private val tvTo by lazy { findViewById<TextView>(R.id.tv_application_status_to_value) }
    private val tvToTitle by lazy { findViewById<TextView>(R.id.tv_application_status_to_title) }
    private val tvCommentTitle by lazy { findViewById<TextView>(R.id.tv_application_status_comment_title) }
    private val tvComment by lazy { findViewById<TextView>(R.id.tv_application_status_comment_value) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.tv_application_status_toolbar_title) }
    private val toolbarSubtitle by lazy { findViewById<TextView>(R.id.tv_application_status_toolbar_subtitle) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_application_status_toolbar_back) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar_application_status) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry extras holding a PaymentApplicationResp under STATUS_ITEM_KEY;
        // without them the non-null assertion or the cast throws and the screen fails to open.
        val item = intent.extras!!.getSerializable(STATUS_ITEM_KEY) as PaymentApplicationResp
        toolbarTitle.text = item.title
        // The date must parse as ISO date-time text or parse throws; the month is written as a
        // full name in the device's default locale.
        toolbarSubtitle.text = LocalDateTime.parse(item.date, DateTimeFormatter.ISO_DATE_TIME)
            .format(DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        // When amount is null the sum view keeps whatever text the layout gives it.
        item.amount?.let {
            tvSum.text = "$it $currency"
        }
        item.apply {
            tvFrom.text = from?.title
            // A null or empty title hides both the label and its value.
            tvFromTitle.visible(from?.title?.isNotEmpty() ?: false)
            tvFrom.visible(from?.title?.isNotEmpty() ?: false)
            tvTo.text = to?.description ?: ""
            // isNotBlank also hides the destination rows when the description is only spaces.
            tvToTitle.visible((to?.description ?: "").isNotBlank())
            tvTo.visible((to?.description ?: "").isNotBlank())
            tvComment.text = comment
            tvCommentTitle.visible(comment?.isNotEmpty() ?: false)
            tvComment.visible(comment?.isNotEmpty() ?: false)
        }
        ivBack.setOnClickListener {
            finish()
        }
        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                getThemeColor(item.theme)
            ))
    }

    /**
     * Maps the theme text to a color resource id; a null or unknown theme gives black.
     */
    private fun getThemeColor(theme: String?): Int = when (theme) {
        "success" -> R.color.green
        "danger" -> R.color.coralRed
        "info" -> R.color.gray
        "warning" -> R.color.orange
        else -> R.color.black
    }

    companion object {
        /**
         * Callers put the item into the intent extras under this key.
         */
        const val STATUS_ITEM_KEY = "STATUS_ITEM_KEY"
    }
}
