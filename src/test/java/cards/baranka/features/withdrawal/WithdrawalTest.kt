/*
 * Drives MainActivity under Robolectric against a StubServer whose JSON state the tests both seed
 * and inspect. It checks the withdrawal form, the requisite choice behind it, the balance history,
 * and the ticket list with its status screen. The getters driver, card, tickets, screen, rv and
 * shown re-read the server state or the current destination on each use, so they follow every
 * navigation and server edit. Each test builds its own activity after setUp has signed in, and it
 * waits with await for asynchronous loading before asserting.
 */
package cards.baranka.features.withdrawal

import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.R
import cards.baranka.await as awaitValue
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.data.dataModels.ApiResponseClientInfo.ClientInfo
import cards.baranka.data.local.UserInfo
import cards.baranka.features.common.presentation.model.MoneyActionButtonsItem
import cards.baranka.features.common.presentation.model.WebBannerWidgetItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalHeaderItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalPreviewItem
import cards.baranka.features.withdrawal.presentation.model.WithdrawalSelectedRequisiteItem
import cards.baranka.features.withdrawal.presentation.ui.WithdrawalFragment
import cards.baranka.presentation.activities.MainActivity
import cards.baranka.presentation.custom_views.FilledProgressButton
import cards.baranka.presentation.custom_views.MoneyErrorView
import cards.baranka.presentation.screens.applications.ApplicationStatusActivity
import cards.baranka.presentation.screens.balances.presentation.model.BalanceDateItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceHistoryItem
import cards.baranka.presentation.screens.balances.presentation.model.BalanceHistoryTitleItem
import cards.baranka.presentation.screens.requisites.presentation.RequisiteFormFragment
import cards.baranka.presentation.screens.requisites.presentation.RequisitesFragment
import cards.baranka.presentation.screens.requisites.presentation.model.RequisiteItem
import cards.baranka.presentation.screens.start.StartFragment
import cards.baranka.presentation.screens.start.StartFragmentDirections
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The money screens: withdrawal from the dashboard, and the balance history and tickets from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class WithdrawalTest {
    /**
     * The signed-in driver, which keys both the server's drivers map and its tickets map; a test
     * that switches UserInfo.phone to another number must switch it back before expecting this
     * driver's data.
     */
    private val phone = "79001234567"
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    /**
     * Gson hands back the contained object, so addProperty on driver or card edits the server's
     * own state, and the balance edits in the first test change what the server answers next.
     */
    private val driver get() = server.state.getAsJsonObject("drivers").getAsJsonObject(phone)
    private val card get() = driver.getAsJsonArray("cards")[0].asJsonObject
    /**
     * A created ticket ends up last in this array, which is why the first test reads last().
     */
    private val tickets get() = server.state.getAsJsonObject("withdrawal").getAsJsonObject("tickets").getAsJsonArray(phone)
    private val nav get() = NavHostFragment.findNavController(activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!)
    /**
     * The host's primary navigation fragment, read anew each time, so it follows every navigate,
     * back press or close button.
     */
    private val screen: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!.childFragmentManager.primaryNavigationFragment!!
    /**
     * Resolves only while screen is a withdrawal screen with rv_withdrawal in its view.
     */
    private val rv get() = screen.requireView().findViewById<RecyclerView>(R.id.rv_withdrawal)
    /**
     * The cast assumes a ListDelegationAdapter over DiffItem; orEmpty gives an empty list before
     * the first items are set.
     */
    @Suppress("UNCHECKED_CAST")
    private val shown get() = (rv.adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty()

    @Before
    fun setUp() {
        // Runs before any activity exists, so every screen built later starts as this driver with
        // customer id 1.
        server = StubServer.start()
        UserInfo.phone = phone
        UserInfo.customerId = "1"
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Adapts a yes-or-no condition to awaitValue, which takes a value: the lambda yields true once
     * done() holds and null while it does not.
     */
    private fun await(done: () -> Boolean) {
        awaitValue { done().takeIf { it } }
    }

    /** Opens the drawer entry with this title. */
    private fun open(title: String): Fragment {
        // The drawer menu fills only after the driver's pages load, so the wait comes before the
        // lookup by title.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        await { menu.size() > 0 }
        // first throws when no entry has exactly this title; idling the main looper lets the
        // fragment transaction finish before screen is read.
        menu.performIdentifierAction((0 until menu.size()).map(menu::getItem).first { it.title == title }.itemId, 0)
        shadowOf(getMainLooper()).idle()
        return screen
    }

    private fun row(item: (DiffItem) -> Boolean): View = rv.findViewHolderForAdapterPosition(shown.indexOfFirst(item))!!.itemView

    /**
     * single throws unless exactly one shown item has type T.
     */
    private inline fun <reified T> item() = shown.filterIsInstance<T>().single()

    /**
     * The wait ends once the form has judged the sum, either by adding a preview row or by putting
     * an error message on the header item.
     */
    private fun type(sum: String) {
        row { it is WithdrawalHeaderItem }.findViewById<TextView>(R.id.et_withdrawal_header_sum).setText(sum)
        await { shown.any { it is WithdrawalPreviewItem || item<WithdrawalHeaderItem>().errorMessage.isNotEmpty() } }
    }

    /**
     * Looked up on each use, so after returning to the form it finds the new screen's button; the
     * clickable Button sits under the id button inside btn_money_action_send.
     */
    private val send get() = row { it is MoneyActionButtonsItem }.findViewById<View>(R.id.btn_money_action_send).findViewById<Button>(R.id.button)

    @Test
    fun aSumOverTheLimitIsRefusedAndAValidOneBecomesATicketThatLowersTheBalance() {
        // An unknown driver gets the server's refusal, and trying again once signed in loads the form.
        UserInfo.phone = "70000000000"
        // The card model handed to the screen has id 11 and holds 12500.50, the figure the header
        // later offers as its maximum.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val balance = BalanceCardModel("11", "Основной баланс", null, null, true, false, null, BigDecimal("12500.50"), null, null)
        nav.navigate(StartFragmentDirections.actionStartFragmentToWithdrawalFragment(balance, StartFragment.BALANCE_UPDATED_KEY))
        val error = { screen.requireView().findViewById<MoneyErrorView>(R.id.mev_withdrawal) }
        // The screen must be the withdrawal fragment before its error view exists, and the error
        // becomes visible only once the server's refusal arrives.
        await { screen is WithdrawalFragment && error().visibility == View.VISIBLE }
        assertEquals("Водитель не найден", error().findViewById<TextView>(R.id.tv_money_error_view_text).text)
        UserInfo.phone = phone
        error().findViewById<View>(R.id.btn_money_error_view_retry).performClick()
        // Also waiting for isLoading to clear keeps the visibility check below from catching a
        // state mid-load.
        await { shown.any { it is WithdrawalSelectedRequisiteItem } && !(screen as WithdrawalFragment).viewModel.uiStateFlow.value.isLoading }
        assertEquals(View.GONE, error().visibility)
        // Exactly these four items in this order: no preview exists before a sum is typed.
        assertEquals(
            listOf(WithdrawalHeaderItem::class, WithdrawalSelectedRequisiteItem::class, WebBannerWidgetItem::class, MoneyActionButtonsItem::class),
            shown.map { it::class }
        )
        assertEquals("2200 **** **** 1234", row { it is WithdrawalSelectedRequisiteItem }.findViewById<TextView>(R.id.tvRequisiteDesc).text)
        assertEquals(BigDecimal("12500.50"), item<WithdrawalHeaderItem>().sumMax)
        assertFalse(send.isEnabled)
        // Such a button made with no text keeps its inner button's own.
        assertEquals("", FilledProgressButton(activity).findViewById<Button>(R.id.button).text.toString())

        // Over what the card holds: the server's words under the sum, and nothing can be sent.
        type("13000")
        // 13000 exceeds 12500.50, so the header shows the limit in the server's text.
        assertEquals("Сумма больше доступной: не более 12500.50 ₽",
            row { it is WithdrawalHeaderItem }.findViewById<TextView>(R.id.tv_withdrawal_header_error_info).text)
        assertFalse(send.isEnabled)
        (screen as WithdrawalFragment).viewModel.onSendClicked()
        shadowOf(getMainLooper()).idle()
        assertFalse(server.calls.contains("/createTicket"))

        // "Вывести всё" fills in all the card holds, grouped by thousands.
        val sum = row { it is WithdrawalHeaderItem }.findViewById<TextView>(R.id.et_withdrawal_header_sum)
        row { it is WithdrawalHeaderItem }.findViewById<View>(R.id.tv_withdrawal_withdraw_all).performClick()
        // The whole 12500.50 is within the limit, so a preview appears.
        await { shown.any { it is WithdrawalPreviewItem } }
        // The field groups thousands with a no-break space, unlike the plain space in the preview
        // total below.
        assertEquals("12\u00A0500.50 ₽", sum.text.toString())
        // A sum begun with its point keeps its fraction.
        sum.text = ".5"
        // The field reformats on every text change, putting a zero before a leading point.
        assertEquals("0.5 ₽", sum.text.toString())

        // A valid sum: 1.5% is below the 30 ₽ minimum commission.
        sum.text = "1500"
        // Worked numbers: 1.5% of 1500 is 22.50, so the 30 minimum applies and 1500 − 30 = 1470 is
        // paid out; contains matches this item by equals.
        val preview = WithdrawalPreviewItem(BigDecimal("1500.00"), BigDecimal("1470.00"), BigDecimal("30.00"))
        await { shown.contains(preview) }
        // A whole sum shows no fraction in the field, while the preview total keeps two decimals.
        assertEquals("1\u00A0500 ₽", sum.text.toString())
        assertEquals("1 470.00 ₽", row { it is WithdrawalPreviewItem }.findViewById<TextView>(R.id.tv_withdrawal_preview_total_value).text)
        assertTrue(send.isEnabled)

        // The server may still refuse when the card has changed meanwhile: its words on the error screen.
        card.addProperty("balance", "1000.00")
        send.performClick()
        await { nav.currentDestination?.id == R.id.moneyErrorScreen }
        assertEquals("Сумма больше доступной: не более 1000.00 ₽", screen.requireView().findViewById<TextView>(R.id.money_error_text).text)
        // Restored before closing, so the second send below succeeds.
        card.addProperty("balance", "12500.50")
        screen.requireView().findViewById<View>(R.id.money_error_button_close).performClick()
        // Waiting for items ensures send finds a bound row on the returned form.
        await { screen is WithdrawalFragment && shown.isNotEmpty() }

        send.performClick()
        await { nav.currentDestination?.id == R.id.moneyResultFragment }
        assertEquals("Заявка на вывод 1 500 ₽ создана, деньги поступят на ваши реквизиты",
            screen.requireView().findViewById<TextView>(R.id.money_result_text).text)
        // 12500.50 − 1500 = 11000.50: the card loses exactly the typed sum, the 30 commission
        // coming out of it rather than on top.
        assertEquals("11000.50", card.get("balance").asString)
        // The ticket keeps the sum with two decimals, theme info, the balance title as from and
        // the masked card as to.
        val ticket = tickets.last().asJsonObject
        assertEquals(listOf("1500.00", "info", "Основной баланс", "2200 **** **** 1234"),
            listOf(ticket.get("amount").asString, ticket.get("theme").asString,
                ticket.getAsJsonObject("from").get("title").asString, ticket.getAsJsonObject("to").get("description").asString))

        // Closing the result goes back to the dashboard, which shows the lowered balance.
        screen.requireView().findViewById<View>(R.id.money_result_button_close).performClick()
        // The safe casts allow for screen not yet being the dashboard when checked.
        await { (screen as? StartFragment)?.viewModel?.balanceCards?.firstOrNull()?.balance == BigDecimal("11000.50") }
    }

    /** From the withdrawal's requisite row to the list, then on the requisite's form sets its "По умолчанию" and saves. */
    private fun setDefault(name: String, default: Boolean) {
        // Must start on the withdrawal form; it ends back there with a refresh begun, so callers
        // wait for the row to change.
        row { it is WithdrawalSelectedRequisiteItem }.performClick()
        // Lambdas, because the list and its items exist only once the requisites screen shows.
        val list = { screen.requireView().findViewById<RecyclerView>(R.id.rv_requisites) }
        @Suppress("UNCHECKED_CAST")
        val rows = { (list().adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty() }
        await { screen is RequisitesFragment && rows().any { it is RequisiteItem && it.name == name } }
        val position = rows().indexOfFirst { it is RequisiteItem && it.name == name }
        // The edit button opens RequisiteFormFragment for that requisite.
        list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.requisite_edit_button).performClick()
        await { (screen as? RequisiteFormFragment)?.view != null }
        // The widgets are the direct children of the root's first child; single and first throw
        // unless there is exactly one CheckBox and a button titled Сохранить.
        val form = ((screen.requireView() as ViewGroup).getChildAt(0) as ViewGroup).children
        form.filterIsInstance<CheckBox>().single().isChecked = default
        form.filterIsInstance<Button>().first { it.text == "Сохранить" }.performClick()
        // Saving returns to the list, and the back press then leaves it for the withdrawal form.
        await { screen is RequisitesFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { screen is WithdrawalFragment }
        (screen as WithdrawalFragment).viewModel.onRefresh()
    }

    @Test
    fun theRequisiteMadeDefaultOnTheFormTakesTheWithdrawalAndWithNoneItIsRefused() {
        // The added account has actual 0, so it is not the default when the form first loads.
        driver.getAsJsonArray("requisites")
            .add(JsonParser.parseString("""{"id": "33", "bankId": "1", "fields": {"accountNumber": "40817810000000000001"}, "actual": 0}"""))
        UserInfo.clientInfo = ClientInfo("ivan@example.com", true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val balance = BalanceCardModel("11", "Основной баланс", null, null, true, false, null, BigDecimal("12500.50"), null, null)
        nav.navigate(StartFragmentDirections.actionStartFragmentToWithdrawalFragment(balance, StartFragment.BALANCE_UPDATED_KEY))
        val requisite = { row { it is WithdrawalSelectedRequisiteItem }.findViewById<TextView>(R.id.tvRequisiteDesc).text.toString() }
        await { screen is WithdrawalFragment && shown.any { it is WithdrawalSelectedRequisiteItem } }

        // The list names the account by its last four digits, while the form's row shows the whole
        // number.
        setDefault("Банковский счёт *0001", true)
        await { requisite() == "40817810000000000001" }
        // Making the new one default cleared the old one, so just one requisite has actual 1.
        assertEquals(listOf(0, 1), driver.getAsJsonArray("requisites").map { it.asJsonObject["actual"].asInt })

        // With no default requisite, the row says so and the stand-in refuses the ticket: the card keeps its money.
        setDefault("Банковский счёт *0001", false)
        // With none default, the row shows a prompt, yet a sum can still be typed and sent.
        await { requisite() == "Выберите реквизиты по умолчанию для вывода средств" }
        type("1500")
        send.performClick()
        await { nav.currentDestination?.id == R.id.moneyErrorScreen }
        assertEquals("Не выбраны реквизиты по умолчанию: выберите их, чтобы вывести средства",
            screen.requireView().findViewById<TextView>(R.id.money_error_text).text)
        // The balance is untouched, and the tickets are still the driver's original two.
        assertEquals(listOf("12500.50", 2), listOf(card.get("balance").asString, tickets.size()))
    }

    @Test
    fun historyShowsEachCardsOperationsByDayNewestFirst() {
        // Each card gets a title with its balance, then day headers newest first, each followed by
        // that day's operations newest first, with signed sums.
        val rv = open("Мои балансы").requireView().findViewById<RecyclerView>(R.id.rv_balance_history)
        @Suppress("UNCHECKED_CAST")
        val items = { (rv.adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty() }
        await { items().isNotEmpty() }
        assertEquals(
            listOf(
                BalanceHistoryTitleItem("Основной баланс", "12 500.50 ₽"),
                BalanceDateItem("5 марта 2024"),
                BalanceHistoryItem("Поездка", "Заказ № 5531", "+850.00 ₽", "18:40"),
                BalanceHistoryItem("Комиссия парка", "За смену", "-42.50 ₽", "09:15"),
                BalanceDateItem("3 марта 2024"),
                BalanceHistoryItem("Вывод средств", "Заявка № 41", "-3 000.00 ₽", "12:30"),
                BalanceHistoryTitleItem("Бонусы", "800.00 ₽"),
                BalanceDateItem("1 марта 2024"),
                BalanceHistoryItem("Бонус за неделю", "", "+800.00 ₽", "12:00"),
            ),
            items()
        )
        // Besides the items, the bound view at position 2, the first operation, shows the signed
        // sum.
        assertEquals("+850.00 ₽", rv.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_balance_history_item_sum).text)
    }

    @Test
    fun aTicketWithoutASumShowsNoneInARowThatShowedAnother() {
        // Twenty paid tickets with transaction ids 100 to 119, each with an amount and each dated
        // later than the ticket added next.
        repeat(20) { tickets.add(JsonParser.parseString("""{"transactionId": "${100 + it}", "title": "Выплачено", "theme": "success", "date": "2024-02-${10 + it}T10:00:00", "amount": "100.00"}""")) }
        // No amount key and the oldest date, so newest first it lands in the last row.
        tickets.add(JsonParser.parseString("""{"transactionId": "99", "title": "Создана", "theme": "info", "date": "2024-01-01T10:00:00"}"""))
        val rv = open("Заявки на вывод").requireView().findViewById<RecyclerView>(R.id.rv_client_tickets)
        // 23 rows: the driver's two tickets plus the 21 added.
        await { rv.adapter!!.itemCount == 23 && rv.findViewHolderForAdapterPosition(0) != null }
        // Scrolled a little at a time, so that rows gone from sight show the later tickets.
        repeat(200) { if (rv.findViewHolderForAdapterPosition(22) == null) rv.scrollBy(0, 50) }
        val last = rv.findViewHolderForAdapterPosition(22)!!.itemView
        // The id reads "# " plus transactionId, and the absent amount must clear the sum the
        // recycled view last showed.
        assertEquals("# 99" to "", last.findViewById<TextView>(R.id.clientTicketIdTv).text.toString() to last.findViewById<TextView>(R.id.sumTv).text.toString())
    }

    @Test
    fun aTicketRowOpensItsStatusInItsColourWithoutTheEmptyRows() {
        val rv = open("Заявки на вывод").requireView().findViewById<RecyclerView>(R.id.rv_client_tickets)
        await { rv.adapter!!.itemCount == 2 && rv.findViewHolderForAdapterPosition(0) != null }
        // Resolved from resources, to compare with the status text colour and the status screen's
        // toolbar.
        val coralRed = ContextCompat.getColor(activity, R.color.coralRed)
        // The newest first: the refused one, with nothing to say where from, where to or why.
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("# 42", row.findViewById<TextView>(R.id.clientTicketIdTv).text)
        val status = row.findViewById<TextView>(R.id.ticketStatusTv)
        assertEquals("Отклонено" to coralRed, status.text to status.currentTextColor)
        row.performClick()
        // Robolectric does not start the activity itself; it is built from the intent the row
        // sent, so it shows that ticket.
        val screen = Robolectric.buildActivity(ApplicationStatusActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The cast fails if the toolbar background is anything but a ColorDrawable.
        assertEquals(coralRed, (screen.findViewById<View>(R.id.toolbar_application_status).background as ColorDrawable).color)
        assertEquals("500.50 ₽", screen.findViewById<TextView>(R.id.tv_application_status_sum_value).text)
        // Title and value views for from, to and comment.
        val optional = listOf(
            R.id.tv_application_status_from_title, R.id.tv_application_status_from_value, R.id.tv_application_status_to_title,
            R.id.tv_application_status_to_value, R.id.tv_application_status_comment_title, R.id.tv_application_status_comment_value
        )
        assertEquals(optional.map { View.GONE }, optional.map { screen.findViewById<View>(it).visibility })

        // The paid one shows them all.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // nextStartedActivity takes intents in turn, so this is the intent from the paid ticket's
        // click.
        val paid = Robolectric.buildActivity(ApplicationStatusActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(optional.map { View.VISIBLE }, optional.map { paid.findViewById<View>(it).visibility })
        assertEquals("Основной баланс", paid.findViewById<TextView>(R.id.tv_application_status_from_value).text)
    }
}
