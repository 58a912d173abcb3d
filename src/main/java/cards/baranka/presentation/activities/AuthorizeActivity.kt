/*
 * Runs sign-in as a small state machine over one title, one input and one message line: the
 * current step decides what the next button press means. PHONE fetches the auth scenario and
 * registers the phone, CODE confirms the received code, NEW_PIN stores a fresh PIN and PIN checks
 * the stored one. Both PIN steps end in loadUserData, which loads parks, client info and company
 * settings in that order and opens MainActivity only if all three succeed. Errors and retry waits
 * only write to the message line and leave the step as it was, so the user can press again.
 */
package cards.baranka.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.data.callbacks.ICallbackOtpVerification
import cards.baranka.data.callbacks.ICallbackUserRegisterWithAuth
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.NewTaxiApi
import cards.baranka.data.server.RespResult
import cards.baranka.data.server.TaxiApi
import cards.baranka.framework.security.Pinkman
import cards.baranka.presentation.ENTER_CODE_FROM_SMS_TEXT
import cards.baranka.presentation.ENTER_PIN_CODE_TEXT
import kotlinx.coroutines.launch

/**
 * Sign-in. A new user gives the phone, then the code sent by SMS or told by a call, then makes a
 * PIN; a user whose PIN is set enters it. The user's data is then loaded into UserInfo and
 * MainActivity opens with the extras this screen was started with.
 */
class AuthorizeActivity : AppCompatActivity() {

    private enum class Step { PHONE, CODE, NEW_PIN, PIN }

    private lateinit var pinkMan: Pinkman
    private lateinit var title: TextView
    private lateinit var input: EditText
    private lateinit var message: TextView
    /**
     * Changed only through show, which also resets the title, the input and the keyboard type for
     * the step.
     */
    private var step = Step.PHONE
    /**
     * The number entered at the PHONE step. CODE reuses it, and signedIn stores it in UserInfo.
     */
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorize)
        pinkMan = (application as JumpApplication).pinkMan
        title = findViewById(R.id.auth_title)
        input = findViewById(R.id.auth_input)
        message = findViewById(R.id.auth_message)
        findViewById<Button>(R.id.auth_next).setOnClickListener { next(input.text.toString().trim()) }
        // A known phone with a PIN already set goes straight to PIN entry; otherwise the flow
        // starts from the phone.
        if (UserInfo.phone != null && pinkMan.isPinSet()) show(Step.PIN, ENTER_PIN_CODE_TEXT)
        else show(Step.PHONE, getString(R.string.auth_enter_phone))
    }

    private fun show(step: Step, text: String) {
        this.step = step
        title.text = text
        input.setText("")
        // The PHONE step gets a phone keypad. The code and PIN steps get digits that are hidden as
        // typed.
        input.inputType = if (step == Step.PHONE) InputType.TYPE_CLASS_PHONE
        else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    private fun next(value: String) {
        // The last error or wait notice is cleared before each attempt.
        message.text = ""
        when (step) {
            Step.PHONE -> requestCode(value)
            Step.CODE -> TaxiApi.userConfirm(phone, value, object : ICallbackOtpVerification {
                override fun success() = signedIn()
                override fun timeoutError(seconds: Int) = showWait(seconds)
                override fun fail(error: String?) = showError(error)
                override fun error(throwable: Throwable) = showError(throwable.localizedMessage)
            })
            // A value of any length other than PIN_LENGTH (4) keeps the user at NEW_PIN with a
            // hint, and nothing is stored.
            Step.NEW_PIN -> if (value.length == PIN_LENGTH) {
                pinkMan.createPin(value)
                loadUserData()
            } else {
                message.setText(R.string.auth_pin_length)
            }
            Step.PIN -> if (pinkMan.isValidPin(value)) loadUserData() else message.setText(R.string.auth_wrong_pin)
        }
    }

    private fun requestCode(value: String) {
        // The number is kept before the network calls so that the callbacks, the CODE step and
        // signedIn all use the same value.
        phone = value
        TaxiApi.getAuthScenario { scenario ->
            val byCall = scenario == TaxiApi.AuthScenario.CALL
            // Scenario 1 asks for a call whose number ends in the code, 0 (not sent) for an SMS.
            TaxiApi.userRegister(phone, "", object : ICallbackUserRegisterWithAuth {
                override fun Success(needSmsVerification: Boolean) {
                    // When no verification is asked for, the user skips the code and goes straight
                    // to making a PIN.
                    if (!needSmsVerification) signedIn()
                    else show(Step.CODE, if (byCall) getString(R.string.auth_enter_code_from_call) else ENTER_CODE_FROM_SMS_TEXT)
                }

                override fun error(error: String?, errorType: String?) = showError(error)
                override fun timeoutError(seconds: Int) = showWait(seconds)
                override fun fail(error: String?) = showError(error)
                override fun error(throwable: Throwable) = showError(throwable.localizedMessage)
            }, if (byCall) 1 else 0)
        }
    }

    /**
     * Reached after the code is confirmed or when no code is needed. This path always ends in
     * making a new PIN, never in checking an old one.
     */
    private fun signedIn() {
        UserInfo.phone = phone
        show(Step.NEW_PIN, getString(R.string.auth_new_pin))
    }

    /** The park the user works for (the first one unless already chosen), the user's data and the park's currency. */
    private fun loadUserData() = lifecycleScope.launch {
        // Each request runs only if the one before it succeeded. The first failure shows its
        // message and stops, leaving the screen at its current step.
        val phone = UserInfo.phone ?: return@launch
        val parks = NewTaxiApi.getClientParks(phone, false)
        if (parks !is RespResult.Success) return@launch showResult(parks)
        // A stored customerId that is not among the returned parks is replaced by the first park's
        // id.
        if (parks.data.none { it.id == UserInfo.customerId }) UserInfo.customerId = parks.data[0].id
        val info = NewTaxiApi.getClientInfo(phone)
        if (info !is RespResult.Success) return@launch showResult(info)
        UserInfo.clientInfo = info.data
        val settings = NewTaxiApi.loadAppCompanySettings(phone)
        if (settings !is RespResult.Success) return@launch showResult(settings)
        val main = Intent(this@AuthorizeActivity, MainActivity::class.java)
        // The extras this activity was started with, such as MainActivity.EXTRA_START_NEWS, are
        // passed on to MainActivity.
        intent.extras?.let { main.putExtras(it) }
        // NEW_TASK together with CLEAR_TASK removes this activity and everything below it, so
        // going back from MainActivity does not return to sign-in.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(main)
        finish()
    }

    /**
     * A Success maps to null, which showError turns into the generic error text.
     */
    private fun showResult(result: RespResult<*>) = showError(
        when (result) {
            is RespResult.Failure -> result.message
            is RespResult.Error -> result.throwable.localizedMessage
            is RespResult.Success -> null
        }
    )

    /**
     * A null or empty server message falls back to R.string.error_generic, so the line is never
     * left blank after a failure.
     */
    private fun showError(error: String?) {
        message.text = if (error.isNullOrEmpty()) getString(R.string.error_generic) else error
    }

    private fun showWait(seconds: Int) {
        message.text = getString(R.string.auth_retry_after, seconds)
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
