/*
 * Checks ReferralViewModel, ReferralHistory's parcelling and ReferralProgramFragment against the
 * referral programmes a StubServer keeps under the driver's phone and customer id. Customer id "1"
 * gives a one-time programme with a bonus, its conditions and driver groups shown as tabs.
 * Customer id "2" gives a regular programme with lines, and "9" makes a load fail. Each view model
 * is built on the application's referralProgramRepo. The tests wait for its items to take an
 * expected shape, then change the server's state or UserInfo to see what is fetched again, served
 * from memory or kept.
 */
package cards.baranka.presentation.screens.referral

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.JumpApplication
import cards.baranka.R
import cards.baranka.await
import cards.baranka.core.presentation.delegate.DiffItem
import cards.baranka.data.local.UserInfo
import cards.baranka.presentation.activities.ReferralProgramFragment
import cards.baranka.presentation.screens.referral.data.ReferralHistoryPeriod
import cards.baranka.presentation.screens.referral.domain.ReferralHistory
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroup
import cards.baranka.presentation.screens.referral.drivers.models.FulfilledInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.OneTimeActiveInvitedDriver
import cards.baranka.presentation.screens.referral.drivers.models.ReferralEmptyDrivers
import cards.baranka.presentation.screens.referral.main.models.TotalEarned
import cards.baranka.presentation.screens.referral.onetime.models.ReferralBonus
import cards.baranka.presentation.screens.referral.onetime.models.ReferralCondition
import cards.baranka.presentation.screens.referral.regular.models.ReferralDriversTabs
import cards.baranka.presentation.screens.referral.regular.models.RegularLine
import cards.baranka.presentation.utils.getCurrency
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferralProgramTest {
    private lateinit var server: StubServer
    /**
     * The one-time programme's JSON for this phone and customer id 1. It is read afresh at each
     * use, so edits to it change what the server answers.
     */
    private val oneTime get() = server.state.getAsJsonObject("referralPrograms").getAsJsonObject("79001234567").getAsJsonObject("1")
    private val drivers: JsonArray
        get() = oneTime.getAsJsonArray("drivers")

    @Before
    fun setUp() {
        server = StubServer.start()
        UserInfo.phone = "79001234567"
        UserInfo.customerId = "1"
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A new view model per call. Its items fill with no further call, using the customer id then
     * set in UserInfo.
     */
    private fun viewModel() = ReferralViewModel((RuntimeEnvironment.getApplication() as JumpApplication).referralProgramRepo)


    /**
     * Waits until items is set and passes check, then returns it.
     */
    private fun ReferralViewModel.awaitItems(check: (List<DiffItem>) -> Boolean) = await { items.value?.takeIf(check) }

    /**
     * The names of the active invited drivers, in list order.
     */
    private fun List<DiffItem>.active() = filterIsInstance<OneTimeActiveInvitedDriver>().map { it.name }

    private fun List<DiffItem>.fulfilled() = filterIsInstance<FulfilledInvitedDriver>().map { it.name }

    @Test
    fun oneTimeProgrammeShowsBonusConditionsTabsAndLoadsEachGroupOnce() {
        val vm = viewModel()
        // Five items: the total earned, the bonus, the tabs and the two drivers of the first
        // group, in_progress.
        val items = vm.awaitItems { it.size == 5 }
        assertEquals(TotalEarned("5000 ${getCurrency()}", false), items[0])
        assertEquals(listOf(ReferralCondition("Поездки", "50 поездок"), ReferralCondition("Сумма поездок", "10000 ₽")),
            (items[1] as ReferralBonus).conditions)
        val tabs = items[2] as ReferralDriversTabs
        assertEquals(listOf("in_progress", "fulfilled", "finished"), tabs.driversGroups.map { it.id })
        assertEquals("3" to "in_progress", tabs.driversCount to tabs.selectedGroupId)
        // The first active driver's fields as the server gives them.
        assertEquals(OneTimeActiveInvitedDriver("Алексей П.", "3200", "12", BigDecimal(10000), "50", "05.03.2024"), items[3])
        assertEquals(listOf("Алексей П.", "Мария К."), items.active())

        // Selecting the fulfilled tab loads that group.
        vm.onTabSelected(tabs.driversGroups[1])
        assertEquals(listOf("Сергей В."), vm.awaitItems { it.any { it is FulfilledInvitedDriver } }.fulfilled())
        // A group already loaded is shown from memory: the backend's change is not fetched.
        drivers.remove(2)
        vm.onTabSelected(tabs.driversGroups[0])
        vm.awaitItems { it.any { it is OneTimeActiveInvitedDriver } }
        vm.onTabSelected(tabs.driversGroups[1])
        // Still the one driver loaded before the server's list changed.
        assertEquals(listOf("Сергей В."), vm.awaitItems { it.any { it is FulfilledInvitedDriver } }.fulfilled())

        vm.onTabSelected(tabs.driversGroups[2])
        // The finished group has no drivers, so the list ends with ReferralEmptyDrivers.
        assertEquals(ReferralEmptyDrivers, vm.awaitItems { it.last() !is FulfilledInvitedDriver }.last())

        // Chucker, in the programme's HTTP client, records its calls: its notification tells of them.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Waits for exactly one notification and reads its text, which begins with status 200,
        // POST and the drivers path.
        val text = await { notifications.allNotifications.singleOrNull()?.extras?.getCharSequence(Notification.EXTRA_TEXT) }
        assertTrue(text.toString(), text.startsWith("200 POST /getReferralHistoryDrivers?"))
    }

    @Test
    fun aOneTimeProgrammeThatGivesNoTypeStillLoadsItsGroups() {
        // Without referralType the programme still shows five items with tabs, and the fulfilled
        // tab still loads.
        oneTime.remove("referralType")
        val vm = viewModel()
        val tabs = vm.awaitItems { it.size == 5 }[2] as ReferralDriversTabs
        vm.onTabSelected(tabs.driversGroups[1])
        assertEquals(listOf("Сергей В."), vm.awaitItems { it.any { it is FulfilledInvitedDriver } }.fulfilled())
    }

    @Test
    fun scrollingLoadsTheNextPageUntilThereIsNone() {
        // Adds ten copies of the first driver, named Водитель 0 to Водитель 9, which with Алексей
        // П. and Мария К. makes twelve active drivers.
        repeat(10) { drivers.add(drivers[0].asJsonObject.deepCopy().apply { addProperty("name", "Водитель $it") }) }
        val vm = viewModel()
        // The first page shows ten of them.
        assertEquals(10, vm.awaitItems { it.size > 3 }.active().size)
        // Waits for the first load to end before onScrolled asks for the next page.
        await { vm.loadingState.value?.not() }
        vm.onScrolled()
        // The second page adds the last two, which are Водитель 8 and Водитель 9.
        assertEquals(listOf("Водитель 8", "Водитель 9"), vm.awaitItems { it.size > 13 }.active().takeLast(2))
        // Ten more drivers are added on the server, yet after another scroll the count must stay
        // at twelve: no further page is loaded.
        repeat(10) { drivers.add(drivers[0].deepCopy()) }
        vm.onScrolled()
        // Thirty rounds of 10 ms sleep and idling give any request time to answer before the count
        // is checked.
        repeat(30) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(12, vm.items.value!!.active().size)
    }

    @Test
    fun regularProgrammeShowsItsLinesAndAFailedLoadKeepsThem() {
        // Customer id 2 gives the regular programme: a total and two lines, with amounts grouped
        // by spaces.
        UserInfo.customerId = "2"
        val vm = viewModel()
        val items = vm.awaitItems { it.isNotEmpty() }
        assertEquals(listOf(TotalEarned("1 500.5 ${getCurrency()}"), RegularLine("1", "Первая линия", "1 200 ${getCurrency()}"),
            RegularLine("2", "Вторая линия", "300.5 ${getCurrency()}")), items)
        vm.onScrolled()

        // With customer id 9 the refresh fails. Loading is set at once and cleared at the end, and
        // the earlier items stay.
        UserInfo.customerId = "9"
        vm.refresh()
        assertTrue(vm.loadingState.value!!)
        await { vm.loadingState.value?.not() }
        assertEquals(items, vm.items.value)
    }

    @Test
    fun referralHistorySurvivesAParcel() {
        val history = ReferralHistory(
            driversCount = "3",
            driversGroups = listOf(DriversGroup("Выполнили", "fulfilled", LocalDate.of(2024, 3, 1)), DriversGroup("Все", "all", null)),
            period = ReferralHistoryPeriod("2024-03-01", "Март 2024"),
            lines = listOf(RegularLine("1", "Первая линия", "1 200 ₽")),
            total = "1 200 ₽",
            referralType = null,
            conditions = listOf(ReferralCondition("Поездки", "12 из 50", true)),
            bonusValue = "500 ₽",
        )
        val parcel = Parcel.obtain()
        history.writeToParcel(parcel, 0)
        // Rewinds the parcel so CREATOR reads from its first byte.
        parcel.setDataPosition(0)
        assertEquals(history, ReferralHistory.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun fragmentListsTheProgrammeAndLoadsTheTappedGroup() {
        // A bare AppCompatActivity hosts the fragment in android.R.id.content. commitNow adds it
        // at once, so its views can be found right after.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ReferralProgramFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rv_referral_program)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as ListDelegationAdapter<List<DiffItem>>
        await { adapter.items?.takeIf { it.size == 5 } }
        // Tab 1 is the fulfilled group. Selecting it leaves three header items plus its one
        // driver.
        await { list.findViewById<TabLayout>(R.id.tlReferralTabs) }.getTabAt(1)!!.select()
        assertEquals(listOf("Сергей В."), await { adapter.items?.takeIf { it.size == 4 } }.fulfilled())
    }
}
