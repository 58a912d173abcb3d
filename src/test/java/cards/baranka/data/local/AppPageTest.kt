/*
 * Checks AppPage lookups. An unknown or null type gives NONE, and an EXTERNAL_LINK keeps its
 * analytics id, data and title. Every page except DISCOUNT and NONE maps to a navigation
 * destination; those two throw NotImplementedError.
 */
package cards.baranka.data.local

import cards.baranka.R
import cards.baranka.data.local.AppPage.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AppPageTest {

    @Test
    fun pageTypesGiveTheirScreens() {
        assertEquals(NONE, AppPage.getAppPageByType("SOMETHING_NEW", "x"))
        assertEquals(NONE, AppPage.getAppPageByType(null, null))
        // The arguments after the type are the analytics id, the data and the title, in the order
        // the next line reads them back.
        val parts = AppPage.getAppPageByType("EXTERNAL_LINK", "parts", Data.UrlData("u"), "Запчасти")
        assertEquals(listOf(EXTERNAL_LINK, "parts", Data.UrlData("u"), "Запчасти"), listOf(parts, parts.analyticsId, parts.data, parts.title))
        val destinations = mapOf(
            DASHBOARD to R.id.startFragment, BALANCES to R.id.balancesHistoryFragment, CASHBOX to R.id.cashMainScreen,
            WITHDRAWALS to R.id.clientTicketsFragment, REQUISITES to R.id.requisitesScreenNew,
            REFERAL_BONUSES to R.id.referralProgramFragment, REFER_FRIEND to R.id.referralInfoFragment,
            START_WORK to R.id.referralWebFragment, NEWS to R.id.newsScreen, CONTACTS to R.id.contactsWebViewScreen,
            LOAN to R.id.externalLinkScreen, EXTERNAL_LINK to R.id.externalLinkScreen, PROMO_INTERNAL to R.id.externalLinkScreen,
            BRAND_CUSTOM_MENU_PAGE to R.id.brandWebViewScreen
        )
        // The comparison runs over all values minus the two excluded pages, so any page left out
        // of the map above makes it fail.
        assertEquals(destinations, (AppPage.values().toSet() - DISCOUNT - NONE).associateWith { it.getNavDestinationIdByPageType() })
        for (page in listOf(DISCOUNT, NONE)) assertThrows(NotImplementedError::class.java) { page.getNavDestinationIdByPageType() }
    }
}
