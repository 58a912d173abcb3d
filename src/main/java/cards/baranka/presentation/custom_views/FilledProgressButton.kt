package cards.baranka.presentation.custom_views

import android.content.Context
import android.util.AttributeSet
import cards.baranka.R

/**
 * The filled Material button with a spinner in place of its label while an action runs.
 */
class FilledProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressButton(context, attrs, defStyleAttr) {

    /**
     * A getter with no stored field, so the value is ready even if the parent asks for it during
     * construction.
     */
    override val layoutId: Int
        get() = R.layout.view_material_progress_button

    init {
        initialize(attrs)
    }
}
