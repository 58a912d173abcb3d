/*
 * A Moshi adapter between JSON strings and BigDecimal that keeps exact digits; non-numeric text
 * throws NumberFormatException.
 */
package cards.baranka.presentation.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
