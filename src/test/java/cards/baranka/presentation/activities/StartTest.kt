/*
 * Runs the app's first screens under Robolectric against a StubServer started anew for each test.
 * The screens covered are the splash forwarding to the welcome screen, sign-in by SMS code and a
 * new PIN, a returning user's PIN, the contacts page, and the registration form with its date
 * picker and camera. Small helpers start an activity through Robolectric's setup, take the Intent
 * it started next from its shadow, type into AuthorizeActivity's field and press Next, and read
 * its message. Each test checks what the screens show and what the flow left behind: the server's
 * JSON state, UserInfo and CurrencyPref, the application's PIN store and Amplitude's recorded
 * events. setUp and tearDown clear the shared Amplitude events and the news flag, so one test's
 * leftovers don't reach the next.
 */
package cards.baranka.presentation.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.await
import cards.baranka.data.GlobalData
import cards.baranka.data.local.CurrencyPref
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.NewTaxiApi
import cards.baranka.features.common.presentation.model.BalancesWidgetItem
import cards.baranka.presentation.ENTER_CODE_FROM_SMS_TEXT
import cards.baranka.presentation.ENTER_PIN_CODE_TEXT
import cards.baranka.presentation.screens.registration.DatePickerFragment
import cards.baranka.presentation.screens.start.StartFragment
import cards.baranka.presentation.utils.getCurrency
import com.amplitude.api.Amplitude
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start of the app against the backend stand-in: launch, welcome, sign-in, contacts and registration. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The driver's phone: sign-in stores it in UserInfo.phone, and the server's state keeps this
     * driver's cards under it in "drivers".
     */
    private val phone = "79001234567"
    /**
     * Set in setUp for every test and stopped in tearDown, so each test talks to its own server
     * from StubServer.start().
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        // Amplitude's instance outlives a single test, so its events are cleared here and the
        // counts in aSecondLaunchCountsTheSessionButNotTheFirstLaunch include only that test's own
        // events.
        Amplitude.getInstance().events.clear()
    }

    @After
    fun tearDown() {
        server.stop()
        // aReturningUserEntersThePinAndTheExtrasGoOn sets this global. Left true, a later test's
        // WelcomeActivity would start sign-in with the news extra.
        GlobalData.START_NEWS_FROM_NOTIFICATION = false
    }


    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     * The reified type lets one helper start any activity, with an optional Intent carrying the
     * previous screen's extras.
     */
    private inline fun <reified A : Activity> start(intent: Intent? = null): A {
        val activity = Robolectric.buildActivity(A::class.java, intent).setup().get()
        println("screen: ${A::class.java.simpleName}")
        return activity
    }

    /**
     * nextStartedActivity hands out and removes the next Intent this activity started, or gives
     * null when it has started none yet. The block goes to await because a screen may start the
     * next one only after a server reply.
     */
    private fun Activity.next(): Intent = await { shadowOf(this).nextStartedActivity }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Types into the screen's field, presses Next and waits for the title to become the one given. */
    private fun AuthorizeActivity.answer(value: String, title: String? = null) {
        findViewById<EditText>(R.id.auth_input).setText(value)
        click(R.id.auth_next)
        // With title left null nothing is waited for. This is used where the input is refused and
        // the screen stays, as with the two-digit PIN, or where a new activity follows.
        if (title != null) await { findViewById<TextView>(R.id.auth_title).text.toString().takeIf { it == title } }
    }

    /**
     * The block returns null while the message is empty, because the text may be set only after a
     * check or a server reply has run.
     */
    private fun AuthorizeActivity.shown(): String =
        await { findViewById<TextView>(R.id.auth_message).text.toString().takeIf { it.isNotEmpty() } }

    /**
     * Launching the splash must lead to WelcomeActivity. Its Intent is passed on, so the welcome
     * screen starts with whatever extras the splash gave it.
     */
    private fun welcome(): WelcomeActivity {
        val splash = start<SplashActivity>()
        val intent = splash.next()
        assertEquals(WelcomeActivity::class.java.name, intent.component!!.className)
        return start(intent)
    }

    /** The walk README's start command runs: from SplashActivity by Enter and the stand-in's code to MainActivity's dashboard. */
    @Test
    fun splashToMainByEnterWithTheStandInsCode() {
        val welcome = welcome()
        welcome.click(R.id.button_enter)
        val auth = start<AuthorizeActivity>(welcome.next())
        // The phone is accepted once the title asks for the SMS code. The next answer is the code
        // the server generated last, and a correct code moves on to setting a new PIN.
        auth.answer(phone, ENTER_CODE_FROM_SMS_TEXT)
        auth.answer(server.lastSmsCode(), auth.getString(R.string.auth_new_pin))
        // A two-digit PIN is refused on the same screen with the PIN-length message, so no title
        // is awaited. Four digits then finish sign-in and start MainActivity.
        auth.answer("12")
        assertEquals(auth.getString(R.string.auth_pin_length), auth.shown())
        auth.answer("1234")
        val intent = auth.next()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = start<MainActivity>(intent)
        // The dashboard must be the only fragment inside the NavHostFragment: single() fails if
        // the host shows nothing or more than one fragment.
        val host = main.supportFragmentManager.findFragmentById(R.id.fcv_main_container) as NavHostFragment
        val dashboard = host.childFragmentManager.fragments.single() as StartFragment
        // Waits until the view model's items hold a BalancesWidgetItem, then takes its cards.
        val cards = await { dashboard.viewModel.itemsFlow.value.filterIsInstance<BalancesWidgetItem>().firstOrNull()?.content }
        cards.forEach { println("card: ${it.title}: ${it.balance} ${getCurrency()}") }
        // The cards must match, in order, the name and balance of each card the server keeps for
        // this driver.
        val driverCards = server.state.getAsJsonObject("drivers").getAsJsonObject(phone).getAsJsonArray("cards").map { it.asJsonObject }
        assertEquals(driverCards.map { it["name"].asString to it["balance"].asBigDecimal }, cards.map { it.title to it.balance })

        // Sign-in leaves the phone, the customer id, the client's e-mail and the currency code in
        // the app's stored globals.
        assertEquals(listOf(phone, "1", "ivan@example.com", "RUB"), listOf(UserInfo.phone, UserInfo.customerId, UserInfo.clientInfo?.email, CurrencyPref.code))
        // The PIN chosen during sign-in is the one the application's pinkMan now accepts.
        assertEquals(true, (auth.application as JumpApplication).pinkMan.isValidPin("1234"))
    }

    @Test
    fun aSecondLaunchCountsTheSessionButNotTheFirstLaunch() {
        // The first launch is made only for its events; the second launch also presses Enter.
        welcome()
        welcome().click(R.id.button_enter)
        // Idling the main looper runs posted work, so events logged after the click are recorded
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val events = Amplitude.getInstance().events
        // Two launches give two Session_start events but only one Launch_first_time, and one press
        // of Enter gives one EnterButton.
        assertEquals(listOf(2, 1, 1), listOf("Session_start", "Launch_first_time", "EnterButton").map { e -> events.count { it == e } })
        assertEquals(listOf("stock", "cards.baranka"), listOf("app_type", "package_id").map { Amplitude.getInstance().userProperties[it] })
    }

    @Test
    fun theReferrerLookupRetriesAfterTheSplashIsGone() {
        // A Play Store whose referrer service can't be bound: the lookup retries every 20 ms, also once the
        // finished splash is destroyed.
        val store = "com.android.vending"
        // Installs a Play Store package whose referrer service has its bind action declared
        // unbindable, so every bind attempt fails.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply { packageName = store; versionCode = 80837300 })
        val service = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val bind = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter(bind))
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(bind)
        // setup() and then destroy(): the splash is gone before the retries run.
        Robolectric.buildActivity(SplashActivity::class.java).setup().destroy()
        // 100 ms at the 20 ms interval lets about five retries run after the destroy. The test
        // passes when none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aWrongCodeIsRefusedAndAnotherCodeMustWait() {
        // Started without an Intent, AuthorizeActivity first asks for the phone.
        val auth = start<AuthorizeActivity>()
        auth.answer(phone, ENTER_CODE_FROM_SMS_TEXT)
        // Always sends a code that differs from the server's: "1111" when the last code is "0000",
        // otherwise "0000".
        auth.answer(if (server.lastSmsCode() == "0000") "1111" else "0000")
        assertEquals("Неверный код. Попробуйте еще раз", auth.shown())
        // A wrong code leaves the screen asking for the SMS code and stores no phone.
        assertEquals(ENTER_CODE_FROM_SMS_TEXT, auth.findViewById<TextView>(R.id.auth_title).text.toString())
        assertNull(UserInfo.phone)

        // A fresh screen that asks for a code for the same phone right away is told to wait. The
        // regex accepts any number of seconds.
        val again = start<AuthorizeActivity>()
        again.answer(phone)
        assertTrue(again.shown().matches(Regex("Повторите через \\d+ с")))
    }

    @Test
    fun aReturningUserEntersThePinAndTheExtrasGoOn() {
        // A stored phone and PIN make AuthorizeActivity ask for the PIN instead of the phone.
        UserInfo.phone = phone
        (RuntimeEnvironment.getApplication() as JumpApplication).pinkMan.createPin("4321")
        val welcome = start<WelcomeActivity>()
        // The extra is added to the Intent the welcome screen started, to check that sign-in
        // passes it on to MainActivity.
        val auth = start<AuthorizeActivity>(welcome.next().putExtra("EXTRA_START_NEWS", true))
        assertEquals(ENTER_PIN_CODE_TEXT, auth.findViewById<TextView>(R.id.auth_title).text.toString())
        auth.answer("1234")
        assertEquals(auth.getString(R.string.auth_wrong_pin), auth.shown())
        // A wrong PIN starts no activity.
        assertNull(shadowOf(auth).nextStartedActivity)

        auth.answer("4321")
        val main = auth.next()
        assertEquals(MainActivity::class.java.name to true, main.component!!.className to main.getBooleanExtra("EXTRA_START_NEWS", false))

        // Opened for a news notification, the welcome screen starts sign-in once, with the news.
        GlobalData.START_NEWS_FROM_NOTIFICATION = true
        val fromNews = start<WelcomeActivity>()
        // With the flag set, the first Intent the welcome screen starts carries the news extra.
        assertEquals(true, fromNews.next().getBooleanExtra("EXTRA_START_NEWS", false))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the posted work has run, no second Intent has been started.
        assertNull(shadowOf(fromNews).nextStartedActivity)
    }

    @Test
    fun contactsOpenTheStandInsPage() {
        val welcome = welcome()
        welcome.click(R.id.button_info)
        val contacts = start<WelcomeContactsActivity>(welcome.next())
        val page = contacts.findViewById<WebView>(R.id.web_view)
        // The page loaded is the server's base URL followed by /contacts.
        assertEquals("${server.baseUrl}/contacts", shadowOf(page).lastLoadedUrl)
        // A link that no app here opens is told, not a crash.
        shadowOf(contacts.application).checkActivities(true)
        // Returning true means the WebView does not load the link itself.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "tg://resolve?domain=park"))
        assertEquals(contacts.getString(R.string.target_application_is_not_installed), ShadowToast.getTextOfLatestToast())
    }

    /** Drags a wheel of the date picker by whole rows: positive rows move to later values. */
    private fun RecyclerView.drag(rows: Int) {
        // Zero rows sends no touch events, so the wheel stays where it is.
        if (rows == 0) return
        val row = resources.getDimension(R.dimen.item_dialog_calendar_height)
        // A negative dy drags the list up, which moves it to later values. The touch slop is added
        // because that distance starts the drag without scrolling, and a quarter row more goes in
        // the same direction. For example, with a 40 px row and an 8 px slop, rows = 2 gives -(80
        // + 18) = -98 px.
        val move = -(rows * row + (ViewConfiguration.get(context).scaledTouchSlop + row / 4) * Integer.signum(rows))
        // The down event's time; the move and the up follow 500 ms and 1000 ms after it.
        val t = SystemClock.uptimeMillis()
        // Down, a move by the rows (past the touch slop), and a late up, so that the wheel does not fling.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to move, MotionEvent.ACTION_UP to move).forEachIndexed { i, (action, dy) ->
            dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500L, action, 10f, 60f + dy, 0))
        }
        // The picker colours the chosen rows 100 ms after a change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    }

    @Test
    fun registrationFromTheStandInsFieldsIsCheckedAndSent() {
        // The controller is kept so the activity can be taken to the background and back later.
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, start<SplashActivity>().next()).setup()
        val welcome = controller.get()
        // The form lists each field as a title TextView followed by its input inside
        // registration_fields.
        welcome.click(R.id.button_connect)
        val rows = welcome.findViewById<ViewGroup>(R.id.registration_fields)
        // Finds the child whose text is the title and returns the child after it. Limiting the
        // search to childCount - 1 keeps it + 1 in range, and the block is awaited because the
        // fields may not be there yet.
        fun row(title: String): View = await {
            (0 until rows.childCount - 1).firstOrNull { (rows.getChildAt(it) as? TextView)?.text.toString() == title }?.let { rows.getChildAt(it + 1) }
        }
        welcome.findViewById<EditText>(R.id.registration_phone).setText(phone)
        (row("Фамилия") as EditText).setText("Иванов")
        // "Есть свой автомобиль" starts at "Да", for which the server asks the car's number too.
        (row("Госномер") as EditText).setText("А123ВС77")

        fun picker() = welcome.supportFragmentManager.findFragmentByTag(DatePickerFragment.DATE_RESULT) as DatePickerFragment
        fun wheel(id: Int) = picker().requireView().findViewById<RecyclerView>(id)
        // Cancelled at once, before it colours its rows.
        row("Дата рождения").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker().requireView().findViewById<View>(R.id.buttonCancelCalendar).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))

        row("Дата рождения").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        val today = Calendar.getInstance()
        // Counts the rows from this year to 2024: in 2026 this is -2, two rows towards earlier
        // years.
        wheel(R.id.recyclerViewYear).drag(2024 - today.get(Calendar.YEAR))
        // Calendar months count from 0, so February is 1. From May (4) this drags -3 rows.
        wheel(R.id.recyclerViewMonth).drag(Calendar.FEBRUARY - today.get(Calendar.MONTH))
        // Past February's 29 days a day wraps around.
        val day = today.get(Calendar.DAY_OF_MONTH).let { if (it > 29) it - 29 else it }
        wheel(R.id.recyclerViewDay).drag(29 - day)
        picker().requireView().findViewById<View>(R.id.buttonOkCalendar).performClick()
        // The date button shows the chosen date as year-month-day.
        await { (row("Дата рождения") as Button).text.toString().takeIf { it == "2024-02-29" } }

        // Opened again there: the 28th, then 2025, whose February has 28 days. The day stays the 28th through moves
        // on that list and the app going to the background and back, and on to March.
        row("Дата рождения").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // One row back from the 29th is the 28th; the year changes to 2025 only after that.
        wheel(R.id.recyclerViewDay).drag(-1)
        wheel(R.id.recyclerViewYear).drag(1)
        wheel(R.id.recyclerViewDay).drag(-1)
        wheel(R.id.recyclerViewDay).drag(1)
        // With the picker open, the activity goes through pause, stop, restart and resume.
        controller.pause().stop().restart().resume()
        wheel(R.id.recyclerViewMonth).drag(1)
        picker().requireView().findViewById<View>(R.id.buttonOkCalendar).performClick()
        await { (row("Дата рождения") as Button).text.toString().takeIf { it == "2025-03-28" } }

        // With CAMERA granted, tapping the licence field starts the camera without asking for
        // permission.
        shadowOf(welcome.application).grantPermissions(android.Manifest.permission.CAMERA)
        row("Водительское удостоверение").performClick()
        val camera = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to 11, camera.intent.action to camera.requestCode)
        // A small bitmap in the "data" extra, the form an image-capture result uses for its
        // thumbnail.
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        shadowOf(welcome).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))

        val message = welcome.findViewById<TextView>(R.id.registration_message)
        // Sending before the first name is filled is refused with a message naming that field.
        welcome.click(R.id.registration_send)
        await { message.text.toString().takeIf { it == "Заполните поле «Имя»" } }
        (row("Имя") as EditText).setText("Иван")
        welcome.click(R.id.registration_send)
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == welcome.getString(R.string.registration_sent) } }

        // The server keeps each sent registration. Its fields are mapped from name to value.
        val registration = server.state.getAsJsonArray("registrations")[0].asJsonObject
        val fields = registration.getAsJsonArray("fields").associate { it.asJsonObject["name"].asString to it.asJsonObject["value"].asString }
        // The photo is sent both as a field and as a file named licensePhoto.jpg.
        assertEquals(listOf("Иван", "2025-03-28", "Да", "А123ВС77", "licensePhoto.jpg"),
            listOf("firstName", "birthDate", "hasCar", "carNumber", "licensePhoto").map { fields[it] })
        assertEquals("licensePhoto.jpg", registration.getAsJsonArray("files")[0].asJsonObject["name"].asString)
        // The parks list is not shown for these answers.
        assertEquals(false, welcome.findViewById<View>(R.id.registration_parks).isShown)
    }
}
