/*
 * Lists navigation pages, each with a type string and a default Russian title, and maps each page
 * to a navigation destination id. Looking a page up by type string also stores that call's
 * analytics id, link data and title on the matched constant.
 */
package cards.baranka.data.local

import cards.baranka.R

typealias PageType = String

/**
 * analyticsId, data and title are mutable on the single shared enum constant, so each lookup
 * overwrites what the previous lookup stored.
 */
enum class AppPage(val type: PageType, val defaultTitle: String, var analyticsId: String? = null, var data: Data? = null, var title: String? = null) {

    DASHBOARD("DASHBOARD", "Начальный экран"),
    BALANCES("BALANCES", "Мои балансы"),
    CASHBOX("CASHBOX", "Онлайн-касса"),
    WITHDRAWALS("WITHDRAWALS", "Заявки на вывод"),
    REQUISITES("REQUISITES", "Мои реквизиты"),
    REFERAL_BONUSES("REFERAL_BONUSES", "Бонусы за приглашение"),
    REFER_FRIEND("REFER_FRIEND", "Пригласи друга"),
    START_WORK("START_WORK", "Начало работы"),
    NEWS("NEWS", "Новости"),
    CONTACTS("CONTACTS", "Контакты"),
    LOAN("LOAN", "Деньги до зарплаты"),
    EXTERNAL_LINK("EXTERNAL_LINK", "Запчасти"),
    DISCOUNT("DISCOUNT", "Получи скидку"),
    PROMO_INTERNAL("PROMO_INTERNAL", "PROMO_INTERNAL"),
    BRAND_CUSTOM_MENU_PAGE(
        "BRAND_CUSTOM_MENU_PAGE",
        "BRAND_CUSTOM_MENU_PAGE"
    ),
    NONE("", "");

    sealed class Data {
        data class UrlData(val url: String, val type: String? = null) : Data()
    }

    companion object {
        /**
         * A type with no match, including null, returns NONE unchanged, but an empty string
         * matches NONE itself and sets its fields. For example, "NEWS" with id "a" returns NEWS
         * with analyticsId "a" and null data and title.
         */
        fun getAppPageByType(pageType: PageType?, analyticsId: String?, data: Data? = null, title: String? = null): AppPage =
            values().find { pageType == it.type }?.apply {
                this.analyticsId = analyticsId
                this.data = data
                this.title = title
            } ?: NONE
    }

    /**
     * LOAN, EXTERNAL_LINK and PROMO_INTERNAL share one destination, while DISCOUNT and NONE throw,
     * so callers must not request a destination for those two.
     */
    fun getNavDestinationIdByPageType(): Int = when (this) {
        DASHBOARD -> R.id.startFragment
        BALANCES -> R.id.balancesHistoryFragment
        CASHBOX -> R.id.cashMainScreen
        WITHDRAWALS -> R.id.clientTicketsFragment
        REQUISITES -> R.id.requisitesScreenNew
        REFERAL_BONUSES -> R.id.referralProgramFragment
        REFER_FRIEND -> R.id.referralInfoFragment
        START_WORK -> R.id.referralWebFragment
        NEWS -> R.id.newsScreen
        CONTACTS -> R.id.contactsWebViewScreen
        LOAN -> R.id.externalLinkScreen
        EXTERNAL_LINK -> R.id.externalLinkScreen
        DISCOUNT -> throw NotImplementedError()
        PROMO_INTERNAL -> R.id.externalLinkScreen
        BRAND_CUSTOM_MENU_PAGE -> R.id.brandWebViewScreen
        NONE -> throw NotImplementedError()
    }

}
