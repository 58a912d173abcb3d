/*
 * Keeps the login PIN in UserInfo.loginPinCode. Creating a PIN overwrites the stored value, and
 * removing one writes an empty string, which isPinSet then reports as no PIN. Validation is a
 * plain equality check against the stored value.
 */
package cards.baranka.framework.security

import cards.baranka.data.local.UserInfo

class PinkmanImpl(
    private val prefs: UserInfo
) : Pinkman {

    override fun createPin(newPin: String, force: Boolean) {
        prefs.loginPinCode = newPin
    }

    override fun removePin(): Boolean {
        prefs.loginPinCode = ""
        return true
    }

    override fun isValidPin(inputPin: String): Boolean {
        return prefs.loginPinCode == inputPin
    }

    override fun isPinSet(): Boolean {
        return !prefs.loginPinCode.isNullOrEmpty()
    }

}
