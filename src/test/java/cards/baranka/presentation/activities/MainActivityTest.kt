/*
 * Checks MainActivity's drawer and the screens it opens against the park data in a StubServer. It
 * covers which page types become drawer entries and which screen and URL each opens, and the
 * default title of an outside page opened by navigation. It also checks the toast for a link no
 * app can open, the news extra opening the news list, and the referral code being shown and
 * copied. setUp signs in before any activity exists; start waits until the drawer has entries, and
 * choose taps one and idles the main looper so screen returns the new destination.
 */
package cards.baranka.presentation.activities

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper.getMainLooper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubServer
import cards.baranka.R
import cards.baranka.await
import cards.baranka.data.local.AppPage
import cards.baranka.data.local.UserInfo
import cards.baranka.presentation.screens.BrandWebViewScreen
import cards.baranka.presentation.screens.ContactsWebViewScreen
import cards.baranka.presentation.screens.ExternalLinkScreen
import cards.baranka.presentation.screens.NewsScreen
import cards.baranka.presentation.screens.start.StartFragmentDirections
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer
    /**
     * Getters over the first park in the server state, read anew each time, so pages added in a
     * test are seen.
     */
    private val park get() = server.state.getAsJsonArray("parks")[0].asJsonObject
    private val pages get() = park.getAsJsonArray("pages").map { it.asJsonObject }

    @Before
    fun setUp() {
        server = StubServer.start()
        UserInfo.phone = "79001234567"
        UserInfo.customerId = "1"
    }

    @After
    fun tearDown() = server.stop()


    /** Starts MainActivity and waits for the user's pages to fill the drawer. */
    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The takeIf turns a still-empty menu into null, which keeps the await going.
        await { activity.menu.size().takeIf { it > 0 } }
        return activity
    }

    private val MainActivity.menu get() = findViewById<NavigationView>(R.id.nav_view).menu

    private val MainActivity.screen: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.fcv_main_container)!!.childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.choose(title: String): Fragment {
        // first throws when no entry has this exact title.
        menu.performIdentifierAction((0 until menu.size()).map(menu::getItem).first { it.title == title }.itemId, 0)
        shadowOf(getMainLooper()).idle()
        return screen
    }

    /**
     * Fails when the key is absent, since get then returns null.
     */
    private fun JsonObject.text(key: String) = get(key).asString

    @Test
    fun drawerListsTheUsersPagesAndOpensTheirWebPages() {
        val activity = start()
        // DISCOUNT pages get no drawer entry; the others keep the server's order.
        assertEquals(pages.filter { it.text("type") != "DISCOUNT" }.map { it.text("title") },
            (0 until activity.menu.size()).map { activity.menu.getItem(it).title.toString() })
        val screens = mapOf("CONTACTS" to ContactsWebViewScreen::class, "BRAND_CUSTOM_MENU_PAGE" to BrandWebViewScreen::class,
            "EXTERNAL_LINK" to ExternalLinkScreen::class, "START_WORK" to ReferralWebFragment::class)
        for ((type, screenClass) in screens) {
            val page = pages.first { it.text("type") == type }
            // For each type, the screen class, toolbar title and URL last loaded in the WebView
            // must match the page.
            val view = activity.choose(page.text("title")).also { assertEquals(screenClass, it::class) }.requireView()
            assertEquals(page.text("title"), view.findViewById<TextView>(R.id.tv_drawer_toolbar_title).text)
            assertEquals(page.getAsJsonObject("data").text("url"), shadowOf(view.findViewById<WebView>(R.id.wv_web_view)).lastLoadedUrl)
        }
    }

    /** Its title, and a link on it that no app here opens, which is told rather than a crash. */
    @Test
    fun aBannersOutsidePageKeepsItsTitleAfterADrawerPageOfThatTypeAndTellsOfALinkNoAppOpens() {
        // An extra EXTERNAL_LINK page gives the drawer an outside page with its own title.
        park.getAsJsonArray("pages").add(JsonParser.parseString("""{"type": "EXTERNAL_LINK", "title": "Шины", "data": {"url": "${server.baseUrl}/pages/tyres"}}"""))
        val activity = start()
        assertEquals("Шины", activity.choose("Шины").requireView().findViewById<TextView>(R.id.tv_drawer_toolbar_title).text)
        (activity.supportFragmentManager.findFragmentById(R.id.fcv_main_container) as NavHostFragment).navController.navigate(StartFragmentDirections.actionGlobalExternalLinkScreen("${server.baseUrl}/parts", AppPage.EXTERNAL_LINK))
        shadowOf(getMainLooper()).idle()
        val view = activity.screen.requireView()
        // Opened by the global action with no title of its own, the screen shows
        // AppPage.EXTERNAL_LINK.defaultTitle, not the drawer page's title.
        assertEquals(AppPage.EXTERNAL_LINK.defaultTitle, view.findViewById<TextView>(R.id.tv_drawer_toolbar_title).text)
        val page = view.findViewById<WebView>(R.id.wv_web_view)
        // With checkActivities(true), Robolectric's startActivity throws when nothing resolves the
        // intent, as on a device lacking the app, so the tg link exercises that path.
        shadowOf(activity.application).checkActivities(true)
        assertEquals(true, shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "tg://resolve?domain=park"))
        assertEquals(activity.getString(R.string.target_application_is_not_installed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun newsNotificationOpensTheNewsList() {
        // The EXTRA_START_NEWS flag makes the activity open NewsScreen first.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_START_NEWS, true)
        val list = (start(intent).screen as NewsScreen).requireView().findViewById<RecyclerView>(R.id.rv_news)
        await { list.adapter!!.itemCount.takeIf { it > 0 } }
        // Measured and laid out by hand so its rows exist as children; 1000 by 2000 is taken to
        // fit every news row, since childCount is compared with all the titles.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(park.getAsJsonArray("news").map { it.asJsonObject.text("title") },
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_news_title).text.toString() })
    }

    @Test
    fun referAFriendShowsTheCodeAndCopiesIt() {
        val activity = start()
        val view = activity.choose(pages.first { it.text("type") == "REFER_FRIEND" }.text("title")).requireView()
        // await returns the code once it is non-empty; it must equal the driver's referralCode in
        // the server state.
        val code = await { view.findViewById<TextView>(R.id.code).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(server.state.getAsJsonObject("drivers").getAsJsonObject("79001234567").text("referralCode"), code)
        view.findViewById<android.view.View>(R.id.codeSquareBuffer).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The copied code is the first item of the primary clip.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
