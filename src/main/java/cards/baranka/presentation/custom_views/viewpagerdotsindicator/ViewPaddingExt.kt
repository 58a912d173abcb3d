package cards.baranka.presentation.custom_views.viewpagerdotsindicator

import android.view.View

/**
 * Sets padding horizontal in px for view
 *
 * @param padding padding to set in pixels
 */
fun View.setPaddingHorizontal(padding: Int) =
    setPadding(padding, paddingTop, padding, paddingBottom)


/**
 * Sets padding vertical in px for view
 *
 * @param padding padding to set in pixels
 */
fun View.setPaddingVertical(padding: Int) =
    setPadding(paddingLeft, padding, paddingRight, padding)
