/*
 * Keeps the signed-in user's phone, customer id, pin code, client info and app pages in the
 * private user_info preferences. CurrencyPref and DeviceInfo write their keys into the same file
 * through prefs.
 */
package cards.baranka.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import cards.baranka.JumpApplication
import cards.baranka.data.dataModels.ApiResponseClientInfo.ClientInfo
import cards.baranka.data.dataModels.ApiResponseGetAppPages.Pages
import com.google.gson.Gson

/**
 * The signed-in user, kept in SharedPreferences so it outlives the process.
 */
object UserInfo {

    private const val PREFS_NAME = "user_info"
    private const val PAGES_KEY = "app_pages"
    private val gson = Gson()

    /**
     * Fetched anew on every access rather than held, so each property reads the value stored at
     * that moment.
     */
    internal val prefs: SharedPreferences
        get() = JumpApplication.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var phone: String?
        get() = prefs.getString("phone", null)
        set(value) = prefs.edit { putString("phone", value) }

    var customerId: String?
        get() = prefs.getString("customerId", null)
        set(value) = prefs.edit { putString("customerId", value) }

    var loginPinCode: String?
        get() = prefs.getString("loginPinCode", null)
        set(value) = prefs.edit { putString("loginPinCode", value) }

    /**
     * Stored as Gson JSON text; setting null puts a null string, which removes the key, so the
     * getter then returns null.
     */
    var clientInfo: ClientInfo?
        get() = prefs.getString("clientInfo", null)?.let { gson.fromJson(it, ClientInfo::class.java) }
        set(value) = prefs.edit { putString("clientInfo", value?.let { gson.toJson(it) }) }

    /**
     * The same JSON round trip as clientInfo under app_pages; setAppPages(null) clears the stored
     * pages.
     */
    fun getAppPages(): Pages? = prefs.getString(PAGES_KEY, null)?.let { gson.fromJson(it, Pages::class.java) }

    fun setAppPages(pages: Pages?) = prefs.edit { putString(PAGES_KEY, pages?.let { gson.toJson(it) }) }
}
