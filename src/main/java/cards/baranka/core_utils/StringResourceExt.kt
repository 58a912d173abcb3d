/*
 * Wraps ids or literals as StringResource and turns them into text; a Context is used only for
 * resource ids, which are formatted with their stored args.
 */
package cards.baranka.core_utils

import android.content.Context

fun Int.toStringRes(): StringResource = StringResource.IntResource(this)

fun String.toStringRes(): StringResource = StringResource.StringRes(this)

fun StringResource.extract(context: Context) = when(this) {
    is StringResource.StringRes -> value
    is StringResource.IntResource -> context.getString(resource, *args)
}
