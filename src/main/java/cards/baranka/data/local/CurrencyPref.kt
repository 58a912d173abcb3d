package cards.baranka.data.local

import androidx.core.content.edit

/**
 * The company's currency from its settings, kept with the user's data.
 */
object CurrencyPref {

    /**
     * Setting either to null removes its key, and it then reads back as null.
     */
    var code: String?
        get() = UserInfo.prefs.getString("currencyCode", null)
        set(value) = UserInfo.prefs.edit { putString("currencyCode", value) }

    var symbol: String?
        get() = UserInfo.prefs.getString("currencySymbol", null)
        set(value) = UserInfo.prefs.edit { putString("currencySymbol", value) }
}
