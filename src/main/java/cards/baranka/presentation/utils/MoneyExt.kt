package cards.baranka.presentation.utils

import cards.baranka.data.local.CurrencyPref
import java.math.BigDecimal

private const val DEFAULT_CURRENCY = "₽"

/**
 * The symbol of the company's currency, roubles until its settings are loaded.
 */
fun getCurrency(): String = CurrencyPref.symbol ?: DEFAULT_CURRENCY

@get:JvmName("currencySymbol")
val currency: String
    get() = getCurrency()

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
