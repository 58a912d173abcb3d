/*
 * Drives the requisites screens of MainActivity under Robolectric against StubServer, whose JSON
 * state both feeds the list and records what saves and removals write. setUp starts the server,
 * fills the UserInfo session fields and appends a retired-type requisite to the driver's stored
 * array. Each test then calls open to reach the list through the drawer before reading rows or
 * opening the form. The helpers read the list adapter's items, find a row's view by name, walk the
 * form's view tree for buttons and fields, and wait until the server's answer is on screen.
 * tearDown stops the server after every test.
 */
package cards.baranka.presentation.screens.requisites

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.StubServer
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.await
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.core_utils.StringResource
import cards.baranka.data.dataModels.ApiResponseClientInfo.ClientInfo
import cards.baranka.data.local.UserInfo
import cards.baranka.presentation.activities.MainActivity
import cards.baranka.presentation.screens.requisites.presentation.RequisiteFormFragment
import cards.baranka.presentation.screens.requisites.presentation.RequisitesFragment
import cards.baranka.presentation.screens.requisites.presentation.model.RequisiteItem
import cards.baranka.presentation.screens.requisites.presentation.model.RequisitesReceiptEmailItem
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class RequisitesTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    /**
     * Re-read from the server state on every access, so saves and removals made through the app
     * show up here; the phone key must match the UserInfo.phone set in setUp.
     */
    private val requisites get() = server.state.getAsJsonObject("drivers").getAsJsonObject("79001234567").getAsJsonArray("requisites")
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!.childFragmentManager.primaryNavigationFragment!!
    private val list get() = screen as RequisitesFragment
    @Suppress("UNCHECKED_CAST")
    private val shown get() = (list.requireView().findViewById<RecyclerView>(R.id.rv_requisites).adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty()
    /**
     * Drops non-requisite items such as the receipt-email row, so positions and counts here cover
     * requisites only.
     */
    private val rows get() = shown.filterIsInstance<RequisiteItem>()

    @Before
    fun setUp() {
        server = StubServer.start()
        UserInfo.phone = "79001234567"
        UserInfo.customerId = "1"
        UserInfo.clientInfo = ClientInfo("ivan@example.com", true)
        // A QIWI wallet, a type the park no longer offers.
        requisites.add(JsonParser.parseString("""{"id": "32", "bankId": "5", "fields": {"accountNumber": "79005554433"}, "actual": 0}"""))
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the requisites from the drawer and waits for the list. */
    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Polls the menu until the item with this title exists, then fires it as if tapped, which
        // opens the requisites list.
        await { (0 until menu.size()).map(menu::getItem).firstOrNull { it.title == "Мои реквизиты" } }.let {
            menu.performIdentifierAction(it.itemId, 0)
        }
        // Waits for rows and for loadingFlow to be false, so tests start from a finished load
        // rather than a partial list.
        await { (screen as? RequisitesFragment)?.takeIf { rows.isNotEmpty() && !it.viewModel.loadingFlow.value } }
    }

    private fun pull() {
        val srl = list.requireView().findViewById<SwipeRefreshLayout>(R.id.srv_requisites)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // await returns on a non-null value, and takeIf turns true into null, so this polls until
        // refreshFlow drops back to false.
        await { list.viewModel.refreshFlow.value.takeIf { !it } }
    }

    private fun row(name: String): View = list.requireView().findViewById<RecyclerView>(R.id.rv_requisites).let { rv ->
        rv.findViewHolderForAdapterPosition(shown.indexOfFirst { it is RequisiteItem && it.name == name })!!.itemView
    }

    /**
     * Depth-first list of this view followed by all its descendants, parents before children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified V : View> form(): List<V> = (screen as RequisiteFormFragment).requireView().all().filterIsInstance<V>()

    private fun click(text: String) = form<Button>().first { it.text == text }.performClick()

    /**
     * Sets the form's EditTexts in view-tree order; values needs at least as many entries as there
     * are fields, or indexing throws. The phone-card type has two fields, so two values are
     * passed.
     */
    private fun fill(vararg values: String) = form<EditText>().forEachIndexed { i, field -> field.setText(values[i]) }

    /** Saves or removes on the form and waits to be back on the list with the stand-in's answer. */
    private fun send(button: String) {
        click(button)
        // Waits for the refresh to finish and for items to be present again, so the assertions
        // after send read the reloaded list.
        await { (screen as? RequisitesFragment)?.takeIf { !it.viewModel.refreshFlow.value && shown.isNotEmpty() } }
    }

    @Test
    fun listShowsTheRetiredTypeInvalidPullToRefreshReplacesAndTheEmailRowNeedsCardPayments() {
        // No terminal, so the dashboard could not set card payments up: no email row.
        val terminal = server.state.getAsJsonObject("dashboard").remove("terminal")
        open()
        val card = RequisiteItem("31", "Банковская карта *1234", "Банковская карта", "Номер карты", "2200 **** **** 1234", true, true)
        val qiwi = RequisiteItem("32", "QIWI Кошелёк *4433", "QIWI Кошелёк", "Номер кошелька", "79005554433", false, false)
        // Data-class equality compares every field, including both flags and the masked number.
        assertEquals(listOf(card, qiwi), shown)
        assertEquals("Этот способ выплаты больше недоступен", row(qiwi.name).findViewById<TextView>(R.id.requisite_default).text)
        assertEquals("По умолчанию", row(card.name).findViewById<TextView>(R.id.requisite_default).text)
        assertEquals("Номер карты", row(card.name).findViewById<TextView>(R.id.requisite_account_number_title).text)
        assertTrue(list.requireView().findViewById<View>(R.id.button_add_requisite).isShown)

        server.state.getAsJsonObject("dashboard").add("terminal", terminal)
        // Runs the payment initialisation now that the terminal is back, so the next pull can show
        // the email row.
        runBlocking { (activity.application as JumpApplication).paymentInteractor.initTinkoffAcquiringIfUnInitialized() }
        pull()
        // With card payments set up, the email row is appended after all requisites.
        assertEquals(listOf(card, qiwi, RequisitesReceiptEmailItem(StringResource.StringRes("ivan@example.com"))), shown)

        // Back from the email screen with the email cleared: the row asks for one.
        UserInfo.clientInfo = ClientInfo("", true)
        // A result under EMAIL_UPDATED_KEY makes the list re-read UserInfo.clientInfo; with an
        // empty email the last item switches to the add-email string resource.
        list.parentFragmentManager.setFragmentResult(RequisitesFragment.EMAIL_UPDATED_KEY, Bundle())
        await { shown.last().takeIf { it == RequisitesReceiptEmailItem(StringResource.IntResource(R.string.requisites_email_add)) } }
    }

    @Test
    fun createEditAndRemoveARequisite() {
        open()
        list.requireView().findViewById<View>(R.id.button_add_requisite).performClick()
        await { screen as? RequisiteFormFragment }
        // Three radio buttons; index 2 is the phone-based card type used below.
        assertEquals(listOf("Банковский счёт", "Банковская карта", "Карта по номеру телефона"), form<RadioButton>().map { it.text })
        form<RadioButton>()[2].performClick()
        assertEquals(listOf("Номер телефона", "Банк"), form<EditText>().map { it.hint })
        fill("79007778899", "Т-Банк")
        send("Сохранить")
        val added = requisites.last().asJsonObject
        // The server stores the number under accountNumber and the bank under bank_name.
        assertEquals("""{"accountNumber":"79007778899","bank_name":"Т-Банк"}""", added["fields"].toString())
        // The row name is the type title plus the last four digits: 79007778899 gives *8899.
        assertEquals("Карта по номеру телефона *8899", rows.last().name)
        assertEquals(3, rows.size)

        row("Карта по номеру телефона *8899").findViewById<View>(R.id.requisite_edit_button).performClick()
        await { screen as? RequisiteFormFragment }
        // Editing pre-fills the saved values in the same field order as creation.
        assertEquals(listOf("79007778899", "Т-Банк"), form<EditText>().map { it.text.toString() })
        fill("79007778899", "Сбер")
        send("Сохранить")
        assertEquals("Сбер", requisites.last().asJsonObject["fields"].asJsonObject["bank_name"].asString)

        row("Карта по номеру телефона *8899").findViewById<View>(R.id.requisite_edit_button).performClick()
        await { screen as? RequisiteFormFragment }
        send("Удалить")
        // Only the two rows from setUp remain, both in the list and in the server state.
        assertEquals(listOf("31", "32"), rows.map { it.id })
        assertEquals(2, requisites.size())
    }

    @Test
    fun refusalsReachTheUser() {
        open()
        // The retired type can't be saved any more: the stand-in's refusal shows and the form stays.
        row("QIWI Кошелёк *4433").findViewById<View>(R.id.requisite_edit_button).performClick()
        await { screen as? RequisiteFormFragment }
        click("Сохранить")
        // await polls until a toast exists and returns its text.
        assertEquals("Неизвестный тип реквизита", await { ShadowToast.getTextOfLatestToast() })
        // Every button is enabled again after the refusal, so the form can be resubmitted.
        assertTrue(form<Button>().all { it.isEnabled })
        activity.onBackPressedDispatcher.onBackPressed()

        // A refused reload keeps the rows shown and says why.
        await { screen as? RequisitesFragment }
        // A customer id other than the one from setUp, which the server refuses for this driver.
        UserInfo.customerId = "9"
        pull()
        assertEquals("Водитель не работает в этом парке", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("31", "32"), rows.map { it.id })
        // The refresh state clears even though the reload failed.
        assertFalse(list.viewModel.refreshFlow.value)
    }
}
