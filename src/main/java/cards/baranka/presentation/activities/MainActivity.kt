package cards.baranka.presentation.activities

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import cards.baranka.R
import cards.baranka.data.GlobalData
import cards.baranka.data.dataModels.ApiResponseGetAppPages.Page
import cards.baranka.data.local.AppPage
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.NewTaxiApi
import cards.baranka.data.server.RespResult
import cards.baranka.databinding.ActivityMainBinding
import kotlinx.coroutines.launch

/**
 * Where a signed-in user lands: the drawer with the user's pages and the host of every fragment
 * screen (main_nav_graph).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // fcv_main_container must hold a NavHostFragment, or this cast throws.
        navController = (supportFragmentManager.findFragmentById(R.id.fcv_main_container) as NavHostFragment).navController
        // Only on first creation: after recreation the restored back stack already holds the
        // screen. The flag is reset so the news screen opens once.
        if (savedInstanceState == null && (GlobalData.START_NEWS_FROM_NOTIFICATION || intent.getBooleanExtra(EXTRA_START_NEWS, false))) {
            GlobalData.START_NEWS_FROM_NOTIFICATION = false
            navController.navigate(R.id.newsScreen)
        }
        loadPages()
    }

    /**
     * Asks for the user's pages (no location is known here), keeps them in UserInfo and lists them
     * in the drawer.
     */
    private fun loadPages() {
        binding.mainActPb.visibility = View.VISIBLE
        lifecycleScope.launch {
            when (val result = NewTaxiApi.getAppPages(0.0, 0.0)) {
                is RespResult.Success -> {
                    UserInfo.setAppPages(result.data)
                    showPages(result.data.pages.orEmpty())
                }
                is RespResult.Failure -> Toast.makeText(this@MainActivity, result.message, Toast.LENGTH_LONG).show()
                is RespResult.Error -> Toast.makeText(this@MainActivity, R.string.pages_load_failed, Toast.LENGTH_LONG).show()
            }
            // Hidden whatever the result.
            binding.mainActPb.visibility = View.GONE
        }
    }

    /**
     * One drawer entry per page that has a screen; DISCOUNT and unknown types (NONE) are left out.
     */
    private fun showPages(pages: List<Page>) {
        val menu = binding.navView.menu
        // Cleared so that loading again does not add the entries twice.
        menu.clear()
        pages.forEachIndexed { index, page ->
            val appPage = page.toAppPage()
            if (appPage != AppPage.DISCOUNT && appPage != AppPage.NONE) {
                // The item id and order are the index in the full list, so left-out pages leave
                // gaps, e.g. ids 0, 2, 3.
                menu.add(Menu.NONE, index, index, page.title ?: appPage.defaultTitle).setOnMenuItemClickListener {
                    openPage(page)
                    true
                }
            }
        }
    }

    private fun Page.toAppPage(): AppPage =
        AppPage.getAppPageByType(type, analyticsId, data?.url?.let { AppPage.Data.UrlData(it) }, title)

    /**
     * Opens the page's screen with the arguments its destinations read: "appPage", "title" and
     * "url". Each drawer entry replaces the screen above the start one.
     */
    private fun openPage(page: Page) {
        // getAppPageByType writes this page's fields onto the shared constant, so it is asked again
        // at the moment of opening.
        val appPage = page.toAppPage()
        val args = bundleOf("appPage" to appPage, "title" to (page.title ?: appPage.defaultTitle), "url" to page.data?.url.orEmpty())
        // Pops back to startFragment but keeps it. Single-top stops the same destination from
        // stacking on itself.
        val options = NavOptions.Builder().setPopUpTo(R.id.startFragment, false).setLaunchSingleTop(true).build()
        navController.navigate(appPage.getNavDestinationIdByPageType(), args, options)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun openNavDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    companion object {
        /** Set when a news notification starts the app (AuthorizeActivity hands it on). */
        const val EXTRA_START_NEWS = "EXTRA_START_NEWS"
    }
}
