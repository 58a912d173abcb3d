package cards.baranka.presentation.screens.cash

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.R
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.JumpTaxiService
import cards.baranka.data.server.TaxiApi
import cards.baranka.databinding.ActivityOnlineCashBinding
import cards.baranka.databinding.FragmentCashMainBinding
import cards.baranka.databinding.ItemClientCheckBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CashScreensTest {
    private val phone = "79001234567"
    private lateinit var server: StubServer
    private lateinit var host: NavHostFragment
    private val checks get() = server.state.getAsJsonObject("drivers").getAsJsonObject(phone).getAsJsonArray("checks")
    private val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    @Before
    fun setUp() {
        server = StubServer.start()
        TaxiApi.initApiService()
        // Retrofit answers on Android's main thread but, off Dalvik, on its own: give it the device's executor.
        val retrofit = TaxiApi.provideRetrofit(60).newBuilder().callbackExecutor(Handler(Looper.getMainLooper())::post).build()
        TaxiApi::class.java.getDeclaredField("service").apply { isAccessible = true }
            .set(null, retrofit.create(JumpTaxiService::class.java))
        UserInfo.phone = phone
        UserInfo.customerId = "1"
        // The app's graph, entered at the cash screen rather than at its start (the dashboard).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { startDestination = R.id.cashMainScreen }
    }

    @After
    fun tearDown() = server.stop()

    private fun <R> await(poll: () -> R?): R {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            poll()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    /** The cash screen once the driver's cards are shown. */
    private fun cashScreen() = await {
        (screen as? CashMainScreen)?.view?.let(FragmentCashMainBinding::bind)?.takeIf { it.layoutCards.childCount == 2 }
    }

    private inline fun <reified S : Fragment> content() =
        await { (screen as? S)?.view?.let { ActivityOnlineCashBinding.bind(it).onlineCashFragmentContainer.getChildAt(0) } }

    private fun rows() = (content<CashCheckListScreen>() as RecyclerView).children.filterIsInstance<CardView>().toList()

    private fun rowIds() = rows().map { ItemClientCheckBinding.bind(it).checkId.text.toString() }

    private fun getReceipt(cash: FragmentCashMainBinding, amount: String, clientPhone: String) {
        cash.amountText.setText(amount)
        cash.phoneNumber.setText(clientPhone)
        cash.buttonGetCheck.performClick()
    }

    @Test
    fun receiptForChosenCardIsShownAndListed() {
        val cash = cashScreen()
        cash.layoutCards.getChildAt(1).performClick()
        getReceipt(cash, "300", "+7 999 000-11-22")

        val receipt = await { (content<CashQRScreen>() as TextView).text.toString().takeIf { "\n300 " in it } }
        val created = checks.last().asJsonObject
        assertEquals("12", created["cardId"].asString)
        assertEquals("79990001122", created["clientPhone"].asString)
        assertTrue(receipt, receipt.startsWith("Чек № ${created["id"].asString}\n") && receipt.endsWith(created["url"].asString))

        ActivityOnlineCashBinding.bind(screen!!.requireView()).ibCash.performClick()
        cashScreen().buttonReadAll.performClick()
        assertEquals(listOf("Чек № ${created["id"].asString}", "Чек № 21"), await { rowIds().takeIf { it.size == 2 } })
    }

    @Test
    fun emptyAmountOrPhoneIsRefusedBeforeAnyCallAndServerRefusalIsShown() {
        val cash = cashScreen()
        val refusal = "Введите сумму и телефон клиента"
        for ((amount, clientPhone) in listOf("" to "79990001122", "300" to "")) {
            ShadowToast.reset()
            getReceipt(cash, amount, clientPhone)
            // Were a call made, the server's answer would replace this message while the looper runs.
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        }
        getReceipt(cash, "0", "79990001122")
        assertEquals("Невозможно создать чек", await { ShadowToast.getTextOfLatestToast().takeIf { it != refusal } })
        assertEquals(1, checks.size())
        assertTrue(screen is CashMainScreen)
    }

    @Test
    fun removedReceiptLeavesTheList() {
        cashScreen().buttonReadAll.performClick()
        await { rows().singleOrNull() }.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { rows().takeIf { it.isEmpty() } }
        assertEquals(0, checks.size())
    }
}
