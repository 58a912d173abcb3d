package cards.baranka.core_utils

/**
 * Date patterns the app shows dates in, for DateTimeFormatter.ofPattern.
 */
enum class DateConversion(val format: String) {
    SERVER_DATE_TIME("yyyy-MM-dd HH:mm:ss"),
    /**
     * MMMM prints the full month name in the formatter's locale, and HH runs from 0 to 23.
     */
    DAY_MONTH_YEAR_TIME("dd MMMM yyyy, HH:mm")
}
