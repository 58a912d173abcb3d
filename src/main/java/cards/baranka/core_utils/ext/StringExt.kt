/*
 * String checks for emptiness, WhatsApp links and email, plus display grouping for card and phone
 * numbers.
 */
package cards.baranka.core_utils.ext

import android.util.Patterns

fun String?.takeNotEmpty(): String? = if (isNullOrEmpty()) null else this

/**
 * True when wa.me appears anywhere in the string; null gives false.
 */
fun String?.isWhatsAppLink() = this?.contains("wa.me") == true

fun String.formatCard(): String {
    var card = trim()

    // Empty input, or input longer than 16 characters, is returned trimmed but without grouping.
    if (card.isEmpty() || card.length > 16) {
        return card
    }

    var formatted = ""
    for (i in card.indices) {
        // A space goes before indices 4, 8 and 12, so "1234567812345678" becomes "1234 5678 1234
        // 5678".
        if ((i != 0) && (i % 4 == 0)) {
            formatted += " "
        }
        formatted += card[i]
    }
    card = formatted

    return card
}

fun String.formatPhone(): String {
    // Needs at least 10 consecutive digits: "79161234567" becomes "7 916 123-45-67", and a string
    // with no match comes back unchanged.
    return replaceFirst("(\\d)(\\d{3})(\\d{3})(\\d{2})(\\d+)".toRegex(), "$1 $2 $3-$4-$5")
}

fun String?.isValidEmail() = !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
