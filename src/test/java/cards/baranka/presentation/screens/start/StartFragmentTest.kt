/*
 * Checks the start dashboard of MainActivity against StubServer: the widget items shown and their
 * order, a single card's balance refresh, handing the current card to the withdrawal screen, the
 * card indicator dots, and how polling and failed reloads behave. launch builds the activity and
 * takes the only fragment in the nav host; shown and cards read the adapter items live, so every
 * assertion sees the current state. The local await adapts the shared value-returning await to a
 * boolean condition. Recorder takes the place of the fragment navigator so navigation is recorded
 * without building the destination screen.
 */
package cards.baranka.presentation.screens.start

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.await as awaitValue
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.data.local.UserInfo
import cards.baranka.features.common.presentation.model.BalancesWidgetItem
import cards.baranka.features.common.presentation.model.ExternalLinksBannerWidgetItem
import cards.baranka.features.common.presentation.model.InternalLinkBannerWidgetItem
import cards.baranka.features.common.presentation.model.WebBannerWidgetItem
import cards.baranka.presentation.activities.MainActivity
import cards.baranka.presentation.custom_views.LoadingSpinner
import cards.baranka.presentation.screens.balances.presentation.model.BalanceCardActionsItem
import cards.baranka.presentation.screens.start.domain.model.BalanceCardModel
import cards.baranka.presentation.screens.start.presentation.model.BalancesHeaderItem
import cards.baranka.presentation.screens.start.presentation.model.CreateReceiptItem
import cards.baranka.presentation.screens.start.presentation.model.NoReceiptsItem
import cards.baranka.presentation.screens.start.presentation.model.ReceiptItem
import com.google.gson.JsonParser
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.math.BigDecimal
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class StartFragmentTest {
    private val phone = "79001234567"
    private lateinit var server: StubServer
    private lateinit var fragment: StartFragment
    /**
     * The driver's JSON object in the server state, keyed by phone; setBalance and the card-adding
     * lambda change it in place.
     */
    private val driver get() = server.state.getAsJsonObject("drivers").getAsJsonObject(phone)
    private val rv get() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_start)
    @Suppress("UNCHECKED_CAST")
    private val shown get() = (rv.adapter as ListDelegationAdapter<List<DiffItem>>).items.orEmpty()
    /**
     * Content of the first balances widget; throws NoSuchElementException if none is shown.
     */
    private val cards get() = (shown.first { it is BalancesWidgetItem } as BalancesWidgetItem).content

    @Before
    fun setUp() {
        server = StubServer.start()
        UserInfo.phone = phone
        UserInfo.customerId = "1"
    }

    @After
    fun tearDown() = server.stop()

    private fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container) as NavHostFragment
        fragment = host.childFragmentManager.fragments.single() as StartFragment
    }

    private fun await(done: () -> Boolean) {
        // takeIf maps false to null, so awaitValue keeps polling until the condition holds.
        awaitValue { done().takeIf { it } }
    }

    private fun row(position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Writes the balance as a string into the card at index card of the driver's array.
     */
    private fun setBalance(card: Int, balance: String) = driver.getAsJsonArray("cards")[card].asJsonObject.addProperty("balance", balance)

    @Test
    fun dashboardShowsTheStubsWidgetsRefreshesOneCardAndHandsTheChosenCardToWithdrawal() {
        launch()
        await { shown.isNotEmpty() && !fragment.viewModel.loadingFlow.value }
        // The stub lists web banner, balances, external link, receipts, internal link: external links go first.
        assertEquals(
            listOf(
                ExternalLinksBannerWidgetItem::class, BalancesHeaderItem::class, BalancesWidgetItem::class,
                BalanceCardActionsItem::class, WebBannerWidgetItem::class, ReceiptItem::class, InternalLinkBannerWidgetItem::class
            ),
            shown.map { it::class }
        )
        // The adapter holds exactly the view model's current items.
        assertEquals(fragment.viewModel.itemsFlow.value, shown)
        // The link's url is built from server.baseUrl, so it points at the running server.
        assertEquals("${server.baseUrl}/parts", (shown[0] as ExternalLinksBannerWidgetItem).externalLinks.single().url)
        assertEquals(listOf("11", "12"), cards.map { it.id })
        // Position 5 is the ReceiptItem in the order asserted above.
        assertEquals("Чек № 21", row(5).findViewById<TextView>(R.id.checkId).text)
        // The screen also set up payments from the park's terminal.
        await { (fragment.requireActivity().application as JumpApplication).paymentInteractor.isTinkoffAcquiringInitialized() }

        // Only the tapped card takes the stub's new balance; a second tap while it loads asks nothing more.
        setBalance(0, "13000.00")
        setBalance(1, "900.00")
        // A lambda rather than a value, so each call finds the view again after rebinding.
        val card = { (row(2).findViewById<RecyclerView>(R.id.rv_main_balance_cards)).findViewHolderForAdapterPosition(0)!!.itemView }
        // Both taps and the spinner check run in one block synchronized on server; the single call
        // counted afterwards shows the second tap sent no request.
        synchronized(server) {
            card().findViewById<View>(R.id.ls_balance_card).performClick()
            // Runs queued main-thread work so the spinner reflects the first tap before it is
            // checked.
            shadowOf(getMainLooper()).idle()
            assertTrue(card().findViewById<LoadingSpinner>(R.id.ls_balance_card).isLoading)
            card().findViewById<View>(R.id.ls_balance_card).performClick()
        }
        await { !cards[0].loading }
        assertEquals(1, server.calls.count { it == "/updateCardBalance" })
        // The second card keeps 800.00 although the server now says 900.00, because only the
        // tapped card was refreshed.
        assertEquals(listOf(BigDecimal("13000.00"), BigDecimal("800.00")), cards.map { it.balance })
        // The amount is shown with a space between thousands and the ruble sign.
        assertEquals("13 000.00 ₽", card().findViewById<TextView>(R.id.tv_balance_card_amount).text)
        assertFalse(card().findViewById<LoadingSpinner>(R.id.ls_balance_card).isLoading)

        // Swiping to the second card makes it current: its actions show withdrawal only, which hands it on.
        row(2).findViewById<RecyclerView>(R.id.rv_main_balance_cards).smoothScrollToPosition(1)
        // The actions item changes to withdrawal only once the second card is current.
        await { shown.contains(BalanceCardActionsItem(cashIn = false, cashOut = true)) }
        val nav = NavHostFragment.findNavController(fragment)
        // Replaces the navigator registered under "fragment" on this controller, so the next
        // navigate goes to Recorder.
        nav.navigatorProvider.addNavigator("fragment", Recorder())
        row(3).findViewById<View>(R.id.btn_balance_card_actions_cash_out).performClick()
        await { nav.currentDestination?.id == R.id.withdrawalFragment }
        val arguments = nav.currentBackStackEntry!!.arguments!!
        // The withdrawal screen receives the second card, id 12, and the key to report a changed
        // balance under.
        assertEquals("12", (arguments.getSerializable("balance") as BalanceCardModel).id)
        assertEquals(StartFragment.BALANCE_UPDATED_KEY, arguments.getString("requestKey"))

        // On the third of four cards, a refresh that brings a fifth leaves the third card's dot the only one lit.
        val addCards = { ids: List<String> ->
            ids.forEach { driver.getAsJsonArray("cards").add(JsonParser.parseString("""{"id": "$it", "name": "Карта $it", "balance": "0"}""")) }
            fragment.viewModel.onRefresh()
        }
        val dots = { row(2).findViewById<ViewGroup>(R.id.sdi_main_balance_cards) }
        addCards(listOf("13", "14"))
        // One dot per card: the two existing plus two added gives 4.
        await { dots().childCount == 4 }
        row(2).findViewById<RecyclerView>(R.id.rv_main_balance_cards).scrollToPosition(2)
        // 100 ms of main-looper time lets the scroll settle so the third card becomes current.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        addCards(listOf("15"))
        await { dots().childCount == 5 }
        // A dot counts as lit when its alpha is above 0.9; only index 2, the third card, is.
        assertEquals(listOf(false, false, true, false, false), dots().children.map { it.alpha > 0.9f }.toList())
    }

    @Test
    fun pollingWaitsForAChosenCardAFailedLoadKeepsTheCardsAndNoReceiptsShowTheEmptyRows() {
        // Without a park the widgets are refused, so no card is chosen and a minute's poll asks nothing.
        UserInfo.customerId = null
        launch()
        val viewModel = fragment.viewModel
        await { server.calls.contains("/getStartWidgets") && !viewModel.loadingFlow.value }
        // A minute of main-looper time reaches the poll; with no chosen card it sends no balance
        // request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1))
        UserInfo.customerId = "1"
        viewModel.onRefresh()
        await { shown.isNotEmpty() && !viewModel.loadingFlow.value }
        // No balance request either before or after the successful reload.
        assertEquals(0, server.calls.count { it == "/getDriverBalances" })

        // A refused reload keeps the cards shown; the next poll brings the stub's balances in.
        UserInfo.customerId = null
        viewModel.onRefresh()
        // Three widget calls: the first load, the earlier onRefresh and this refused one.
        await { server.calls.count { it == "/getStartWidgets" } == 3 && !viewModel.loadingFlow.value }
        // The cards from the previous load are still shown.
        assertEquals(listOf("11", "12"), cards.map { it.id })
        setBalance(0, "14000.00")
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1))
        // The next minute's poll picks up the new balance for the first card.
        await { cards[0].balance == BigDecimal("14000.00") }

        // Removes the first stored check so the receipts widget can come back empty.
        driver.getAsJsonArray("checks").remove(0)
        UserInfo.customerId = "1"
        viewModel.onRefresh()
        await { shown.contains(NoReceiptsItem) }
        // An empty receipts widget shows CreateReceiptItem with NoReceiptsItem directly after it.
        val create = shown.indexOf(CreateReceiptItem)
        assertEquals(NoReceiptsItem, shown[create + 1])
        assertEquals("Создать чек", row(create).findViewById<TextView>(R.id.btn_get_receipt).text)
        // The empty row's item view is itself a TextView.
        assertEquals("Чеков пока нет", (row(create + 1) as TextView).text)
    }

    /** Stands in for the fragment navigator: records where the app navigates without making the screen. */
    private class Recorder : Navigator<NavDestination>() {
        /**
         * Plain destinations are enough, since Recorder never builds a screen for them.
         */
        override fun createDestination() = NavDestination(this)

        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination

        /**
         * Reports every pop as done, so popping needs no screen state.
         */
        override fun popBackStack() = true
    }
}
