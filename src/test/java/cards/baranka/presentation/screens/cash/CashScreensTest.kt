/*
 * Opens MainActivity under Robolectric with a driver preset in UserInfo, picks the drawer's
 * cashbox item, and drives the cash screens through their view bindings against a StubServer.
 * Helpers wait for the cash screen's two cards, reach the first child of the shown screen's
 * container, go back with its ibCash button, and read receipt text and list rows. Results are
 * checked on screen and in the driver's "checks" array in the server's state, which already holds
 * one check before each test.
 */
package cards.baranka.presentation.screens.cash

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.R
import cards.baranka.await
import cards.baranka.data.local.UserInfo
import cards.baranka.databinding.ActivityOnlineCashBinding
import cards.baranka.databinding.FragmentCashMainBinding
import cards.baranka.databinding.ItemClientCheckBinding
import cards.baranka.presentation.activities.MainActivity
import com.google.android.material.navigation.NavigationView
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
    private lateinit var activity: MainActivity
    /**
     * Read from the server's state at each use, so it reflects checks created or removed during
     * the test.
     */
    private val checks get() = server.state.getAsJsonObject("drivers").getAsJsonObject(phone).getAsJsonArray("checks")
    /**
     * The fragment the navigation host currently shows, or null before one is shown.
     */
    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!.childFragmentManager.primaryNavigationFragment

    @Before
    fun setUp() {
        server = StubServer.start()
        // The driver's phone and customer id must be set before MainActivity starts.
        UserInfo.phone = phone
        UserInfo.customerId = "1"
        // The cash desk as the driver opens it: the drawer's cashbox page.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // The drawer item is found by its title, and the lookup is awaited until the menu holds
        // it.
        val cashbox = await { (0 until menu.size()).map(menu::getItem).firstOrNull { it.title == "Онлайн-касса" } }
        // Triggers the item as if it were tapped, which opens the cash screen.
        menu.performIdentifierAction(cashbox.itemId, 0)
    }

    @After
    fun tearDown() = server.stop()

    /** The cash screen once the driver's cards are shown. */
    private fun cashScreen() = await {
        (screen as? CashMainScreen)?.view?.let(FragmentCashMainBinding::bind)?.takeIf { it.layoutCards.childCount == 2 }
    }

    /**
     * The first child of screen S's content container, once S is the shown fragment.
     */
    private inline fun <reified S : Fragment> content() =
        await { (screen as? S)?.view?.let { ActivityOnlineCashBinding.bind(it).onlineCashFragmentContainer.getChildAt(0) } }

    /**
     * ibCash serves as the back button on the cash screens.
     */
    private fun back() = ActivityOnlineCashBinding.bind(screen!!.requireView()).ibCash.performClick()

    /** The receipt screen's text once getBClientCheck has brought the amount. */
    private fun receipt() = await { (content<CashQRScreen>() as TextView).text.toString().takeIf { "\n300 " in it } }

    /**
     * Returns only the rows the RecyclerView has laid out as CardViews.
     */
    private fun rows() = (content<CashCheckListScreen>() as RecyclerView).children.filterIsInstance<CardView>().toList()

    private fun rowIds() = rows().map { ItemClientCheckBinding.bind(it).checkId.text.toString() }

    private fun getReceipt(cash: FragmentCashMainBinding, amount: String, clientPhone: String) {
        cash.amountText.setText(amount)
        cash.phoneNumber.setText(clientPhone)
        cash.buttonGetCheck.performClick()
    }

    @Test
    fun receiptsMadeFromTheDrawerAreShownListedOpenedAndRemoved() {
        val cash = cashScreen()
        // An amount of 0 creates no check: a toast reports it, and the server still has only its
        // one check.
        getReceipt(cash, "0", "79990001122")
        assertEquals("Невозможно создать чек", await { ShadowToast.getTextOfLatestToast() })
        assertEquals(1, checks.size())

        // Choosing the second card makes the receipt use it; the server records cardId "12".
        cash.layoutCards.getChildAt(1).performClick()
        // The formatted phone reaches the server as bare digits, 79990001122.
        getReceipt(cash, "300", "+7 999 000-11-22")
        val receipt = receipt()
        val created = checks.last().asJsonObject
        val id = created["id"].asString
        assertEquals(listOf("12", "79990001122"), listOf(created["cardId"].asString, created["clientPhone"].asString))
        // The receipt text starts with the new check's number and ends with its URL.
        assertTrue(receipt, receipt.startsWith("Чек № $id\n") && receipt.endsWith(created["url"].asString))

        back()
        cashScreen().buttonReadAll.performClick()
        // The new check is listed first, ahead of the one the server held before the test.
        assertEquals(listOf("Чек № $id", "Чек № 21"), await { rowIds().takeIf { it.size == 2 } })
        rows()[0].performClick()
        assertEquals(receipt, receipt())
        back()
        // Long-pressing the older check asks for confirmation. The positive button removes it from
        // both the list and the server.
        await { rows().takeIf { it.size == 2 } }[1].performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Чек № $id"), await { rowIds().takeIf { it.size == 1 } })
        assertEquals(listOf(id), checks.map { it.asJsonObject["id"].asString })
    }

    @Test
    fun emptyAmountOrPhoneIsRefusedBeforeAnyCall() {
        val cash = cashScreen()
        // Two cases: an empty amount, then an empty phone.
        for ((amount, clientPhone) in listOf("" to "79990001122", "300" to "")) {
            // Cleared so that the toast read afterwards comes from this attempt.
            ShadowToast.reset()
            getReceipt(cash, amount, clientPhone)
            // Were a call made, the server's answer would replace this message while the looper runs.
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
            assertEquals("Введите сумму и телефон клиента", ShadowToast.getTextOfLatestToast())
        }
        // Neither attempt created a check, and the cash screen is still shown.
        assertEquals(1, checks.size())
        assertTrue(screen is CashMainScreen)
    }
}
