package cards.baranka.presentation.utils

import cards.baranka.data.local.CurrencyPref
import java.math.BigDecimal

/**
 * Used only while CurrencyPref holds no symbol.
 */
private const val DEFAULT_CURRENCY = "₽"

/**
 * The symbol of the company's currency, roubles until its settings are loaded.
 */
fun getCurrency(): String = CurrencyPref.symbol ?: DEFAULT_CURRENCY

/**
 * Without this, the getter's JVM name getCurrency() would clash with the function above. Java
 * calls it as currencySymbol().
 */
@get:JvmName("currencySymbol")
val currency: String
    get() = getCurrency()

/**
 * Treats a missing sum as zero, for sums that may be null.
 */
fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/**
 * The sum a money field shows, its grouping, currency and other marks left out; null when it holds none.
 */
fun String.toSumOrNull(): BigDecimal? = filter { it.isDigit() || it == '.' }.toBigDecimalOrNull()

/**
 * Equal sums whatever their scale: 1500 is the same as 1500.00.
 */
fun BigDecimal?.isSameSum(other: BigDecimal?): Boolean =
    if (this == null || other == null) this == other else compareTo(other) == 0
