/*
 * Contract for storing, removing, checking and detecting a PIN.
 */
package cards.baranka.framework.security

interface Pinkman {

    fun createPin(newPin: String, force: Boolean = false)

    fun removePin(): Boolean

    fun isValidPin(inputPin: String): Boolean

    fun isPinSet(): Boolean

}
