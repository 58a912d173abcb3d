package cards.baranka.data.local

import androidx.core.content.edit
import java.util.UUID

/**
 * This installation's id, made once and kept with the user's data.
 */
object DeviceInfo {

    /**
     * The first read makes and saves a random UUID; later reads return that one.
     */
    val deviceId: String
        get() = UserInfo.prefs.getString("deviceId", null)
            ?: UUID.randomUUID().toString().also { UserInfo.prefs.edit { putString("deviceId", it) } }
}
