/*
 * Runs MainActivity against a StubServer and drives the top-up screens through the navigation
 * host. The fragment in fcv_main_container gives the NavController, and its primary navigation
 * child is the screen on display. RecyclerView rows are found by the DiffItem type of the adapter
 * item. Each step clicks or types, then awaits the next screen or adapter state, because loading
 * and navigation finish on the main looper after the server answers. The tests cover an unpaid and
 * then a paid bank answer, choosing another card, and saving the receipt email.
 */
package cards.baranka.features.replenishment

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.R
import cards.baranka.await
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.data.local.UserInfo
import cards.baranka.features.common.presentation.model.MoneyActionButtonsItem
import cards.baranka.features.receiptemail.presentation.EditReceiptEmailFragment
import cards.baranka.features.replenishment.presentation.model.ReplenishBalanceItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentEmailItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentHeaderItem
import cards.baranka.features.replenishment.presentation.model.ReplenishmentSourceItem
import cards.baranka.features.replenishment.presentation.ui.ReplenishmentFragment
import cards.baranka.presentation.activities.MainActivity
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardActionsItem
import cards.baranka.presentation.screens.replenishmentsource.presentation.ui.ReplenishmentSourceFragment
import cards.baranka.presentation.screens.start.StartFragment
import cards.baranka.presentation.screens.start.StartFragmentDirections
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.tinkoff.acquiring.sdk.TinkoffAcquiring

/** Top-up by bank card from the dashboard, its card chooser and the receipt email. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ReplenishmentTest {
    private val phone = "79001234567"
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    /**
     * Read anew on each use, so it reflects the server state after the last call.
     */
    private val driver get() = server.state.getAsJsonObject("drivers").getAsJsonObject(phone)
    /**
     * Looked up on every use, because fragments change as the tests navigate.
     */
    private val nav get() = NavHostFragment.findNavController(activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!)
    /**
     * The !! makes a missing host or screen fail the test at once.
     */
    private val screen: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!.childFragmentManager.primaryNavigationFragment!!
    private fun <T : View> view(id: Int): T = screen.requireView().findViewById<T>(id)!!

    @Suppress("UNCHECKED_CAST")
    private fun shown(rv: Int) = (view<RecyclerView>(rv).adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty()
    private fun row(rv: Int, item: (DiffItem) -> Boolean): View =
        view<RecyclerView>(rv).findViewHolderForAdapterPosition(shown(rv).indexOfFirst(item))!!.itemView
    private fun topUpRow(item: (DiffItem) -> Boolean) = row(R.id.rv_replenishment, item)
    /**
     * Looked up on every use, because row views are rebound as the list updates.
     */
    private val pay get() = topUpRow { it is MoneyActionButtonsItem }.findViewById<View>(R.id.btn_money_action_send).findViewById<Button>(R.id.button)

    @Before
    fun setUp() {
        server = StubServer.start()
        UserInfo.phone = phone
        UserInfo.customerId = "1"
        // setup takes the activity through create, start and resume, so the start screen is shown
        // before each test.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun openTopUp(cardId: String, title: String) {
        // A card with an 800.00 balance and the given id and title; the other fields are null or
        // true.
        val card = BalanceCardModel(cardId, title, null, null, true, true, null, BigDecimal("800.00"), null, null)
        // Uses the generated start-to-top-up direction, so the start screen stays beneath on the
        // back stack.
        nav.navigate(StartFragmentDirections.actionStartFragmentToReplenishmentFragment(card, StartFragment.BALANCE_UPDATED_KEY))
        // Returns once the top-up screen has shown its rows.
        await { (screen as? ReplenishmentFragment)?.takeIf { shown(R.id.rv_replenishment).isNotEmpty() } }
    }

    @Test
    fun aTopUpFromTheDashboardIsUnpaidUntilTheBankTakesItAndThenReachesTheStandIn() {
        // A payment marked paid for an earlier backend's order of the same number is forgotten with that backend.
        TinkoffAcquiring.markPaidForTest(server.state.get("nextId").asLong)
        server.stop()
        server = StubServer.start()
        val start = screen as StartFragment
        val rv = { start.requireView().findViewById<RecyclerView>(R.id.rv_start) }
        @Suppress("UNCHECKED_CAST")
        val actions = { (rv().adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty().indexOfFirst { it == BalanceCardActionsItem(cashIn = true, cashOut = true) } }
        // Waits until that row is both listed and laid out, so its view holder can be clicked.
        await { actions().takeIf { it >= 0 && rv().findViewHolderForAdapterPosition(it) != null } }
        rv().findViewHolderForAdapterPosition(actions())!!.itemView.findViewById<View>(R.id.btn_balance_card_actions_cash_in).performClick()
        await { (screen as? ReplenishmentFragment)?.takeIf { shown(R.id.rv_replenishment).isNotEmpty() } }
        // The form's rows in this order: header with the sum, card, source, email and the pay
        // button.
        assertEquals(
            listOf(ReplenishmentHeaderItem::class, ReplenishBalanceItem::class, ReplenishmentSourceItem::class, ReplenishmentEmailItem::class, MoneyActionButtonsItem::class),
            shown(R.id.rv_replenishment).map { it::class }
        )
        assertEquals("Основной баланс", topUpRow { it is ReplenishmentSourceItem }.findViewById<TextView>(R.id.tv_replenishment_header_source_name).text)

        // A sum and no email yet: nothing to pay.
        topUpRow { it is ReplenishmentHeaderItem }.findViewById<TextView>(R.id.et_replenishment_header_sum).setText("2500")
        // Idles so the new sum is handled before the button state is checked.
        shadowOf(getMainLooper()).idle()
        assertFalse(pay.isEnabled)
        topUpRow { it is ReplenishmentEmailItem }.findViewById<TextView>(R.id.et_replenishment_header_mail).setText("ivan@example.com")
        // The button is enabled only once both sum and email are set; await waits for that before
        // clicking.
        await { pay.takeIf { it.isEnabled } }!!.performClick()

        // The bank answers unpaid: the order is in the stand-in, told so, and the form stays beneath.
        await { nav.currentDestination?.id?.takeIf { it == R.id.moneyResultFragment } }
        assertEquals("Оплата не прошла", view<TextView>(R.id.money_result_title).text)
        val payments = { driver.getAsJsonArray("payments").map { it.asJsonObject } }
        // The server stores one payment, for card 11, with status NEW.
        assertEquals(listOf("11" to "NEW"), payments().map { it.get("cardId").asString to it.get("status").asString })
        // Closing the result returns to the top-up form, which is awaited until it shows its rows
        // again.
        view<View>(R.id.money_result_button_close).performClick()
        await { (screen as? ReplenishmentFragment)?.takeIf { shown(R.id.rv_replenishment).isNotEmpty() } }

        // The bank takes the next payment: success, the stand-in hears it, and the form is gone.
        TinkoffAcquiring.markPaidForTest(server.state.get("nextId").asLong)
        pay.performClick()
        await { nav.currentDestination?.id?.takeIf { it == R.id.moneyResultFragment } }
        // 2500 is shown with a space between the thousands and a ruble sign.
        assertEquals("Оплата прошла" to "Баланс пополнен на 2 500 ₽",
            view<TextView>(R.id.money_result_title).text.toString() to view<TextView>(R.id.money_result_text).text.toString())
        // Only the latest payment is checked for CONFIRMED.
        assertEquals("CONFIRMED", payments().last().get("status").asString)
        assertEquals(R.id.startFragment, nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun choosingAnotherCardTopsItUpAndCancelKeepsTheCard() {
        // Lets card 12 take deposits, so the chooser lists both cards.
        server.state.getAsJsonObject("dashboard").getAsJsonObject("cards").getAsJsonObject("12").addProperty("canDeposit", 1)
        openTopUp("11", "Основной баланс")
        // Opens the card chooser and waits until its list holds two cards.
        val chooser = {
            topUpRow { it is ReplenishmentSourceItem }.findViewById<View>(R.id.view_replenishment_header_source).performClick()
            await { (screen as? ReplenishmentSourceFragment)?.takeIf { shown(R.id.rv_replenishment_source).size == 2 } }
        }
        chooser()
        // Cancel returns to the form with card 11 still chosen.
        view<View>(R.id.tv_replenishment_source_cancel).performClick()
        await { (screen as? ReplenishmentFragment)?.takeIf { shown(R.id.rv_replenishment).isNotEmpty() } }
        // Index 1 is the card row, right after the header.
        assertEquals("11", (shown(R.id.rv_replenishment)[1] as ReplenishBalanceItem).card.id)

        chooser()
        // Choosing card 12 returns to the form with that card.
        row(R.id.rv_replenishment_source) { (it as ReplenishBalanceItem).card.id == "12" }.performClick()
        await { (screen as? ReplenishmentFragment)?.takeIf { shown(R.id.rv_replenishment).isNotEmpty() } }
        // The card row is itself a TextView here, and its text shows card 12's name and balance.
        assertEquals("Бонусы: 800.00 ₽", (topUpRow { it is ReplenishBalanceItem } as TextView).text)
        // The chooser did not add a second form to the stack, so the start screen is still
        // directly beneath.
        assertEquals(R.id.startFragment, nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun anInvalidEmailIsNotSavedAndAValidOneIsKeptAndShownOnTopUp() {
        // Opens the email editor directly, passing the requestKey argument.
        nav.navigate(R.id.editReceiptEmailFragment, bundleOf("requestKey" to "receiptEmailUpdated"))
        await { screen as? EditReceiptEmailFragment }
        val save = { view<View>(R.id.btn_edit_receipt_email_save).findViewById<Button>(R.id.button).performClick() }
        // An address with nothing after the @.
        view<TextView>(R.id.et_edit_receipt_email).text = "ivan@"
        save()
        shadowOf(getMainLooper()).idle()
        // The error shows on the TextInputLayout, not on the field.
        assertEquals("Неверный адрес эл. почты", view<TextInputLayout>(R.id.tv_edit_receipt_email).error)
        // server.calls records request paths, so this shows that no update request was sent.
        assertFalse(server.calls.contains("/updateClientEmail"))

        view<TextView>(R.id.et_edit_receipt_email).text = "new@example.com"
        save()
        // A valid email is saved and the editor closes, back to the start screen.
        await { screen as? StartFragment }
        assertEquals("new@example.com", driver.getAsJsonObject("clientInfo").get("email").asString)
        // The saved email is kept both on the server and in UserInfo.clientInfo.
        assertEquals("new@example.com", UserInfo.clientInfo?.email)
        openTopUp("11", "Основной баланс")
        // The top-up form fills its email field from the saved address.
        assertEquals("new@example.com", topUpRow { it is ReplenishmentEmailItem }.findViewById<TextView>(R.id.et_replenishment_header_mail).text.toString())
    }
}
