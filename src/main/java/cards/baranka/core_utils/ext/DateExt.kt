/*
 * Formats java.time values with the pattern held in a DateConversion and turns epoch milliseconds
 * into a local date, using the device's default zone wherever a zone is needed.
 */
package cards.baranka.core_utils.ext

import cards.baranka.core_utils.DateConversion
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun LocalDateTime.format(conversion: DateConversion): String {
    return format(DateTimeFormatter.ofPattern(conversion.format))
}

fun ZonedDateTime.format(conversion: DateConversion): String {
    return format(DateTimeFormatter.ofPattern(conversion.format))
}

/**
 * Moves the same instant into the device zone before formatting; for example, 12:00 UTC prints as
 * 15:00 on a UTC+3 device, whereas format keeps the value's own zone.
 */
fun ZonedDateTime.formatWithCurrentZoneId(conversion: DateConversion): String {
    return toInstant()
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
        .format(DateTimeFormatter.ofPattern(conversion.format))
}

fun Long.toLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}
