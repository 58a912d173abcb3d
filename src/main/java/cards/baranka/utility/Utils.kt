package cards.baranka.utility

import android.os.Build
import cards.baranka.presentation.utils.getCurrency
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The maker and model, e.g. "Samsung SM-G991B"; a model that already starts with the maker is
 * given alone.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER.orEmpty()
    val model = Build.MODEL.orEmpty()
    // An empty maker matches any model, giving the model alone. Maker "google" with model "Pixel
    // 7" gives "google Pixel 7".
    val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    // Only the first character is raised: "google Pixel 7" becomes "Google Pixel 7".
    return name.replaceFirstChar { it.titlecase(Locale.ROOT) }
}

/**
 * Groups thousands with spaces and adds the unit after a space: 1500.5 gives "1 500.50 ₽", or
 * "1 500.5 ₽" when trimZeros drops the needless fraction digits.
 */
fun BigDecimal.moneyFormat(trimZeros: Boolean, unit: String? = getCurrency()): String {
    // The root locale keeps the decimal point as "." whatever the device's language. Grouping is a
    // space.
    val symbols = DecimalFormatSymbols(Locale.ROOT).apply { groupingSeparator = ' ' }
    // DecimalFormat rounds half-even: 1.005 gives "1.00" and 1.015 gives "1.02".
    val number = DecimalFormat(if (trimZeros) "#,##0.##" else "#,##0.00", symbols).format(this)
    // A null unit leaves a trailing space: "1 500.00 ".
    return "$number ${unit.orEmpty()}"
}
