/*
 * Shared prompt texts for PIN and SMS-code entry, store link bases that an application id is
 * appended to, and the default text encoding name.
 */
package cards.baranka.presentation

const val ENTER_PIN_CODE_TEXT = "Введите ПИН-код"
const val ENTER_CODE_FROM_SMS_TEXT = "Введите код подтверждения"

@Deprecated("Don't use global const, create local where you need it")
const val MARKET_NATIVE_URL = "market://details?id="
const val MARKET_WEB_URL = "https://play.google.com/store/apps/details?id="
const val DEFAULT_ENCODING = "utf-8"
