/*
 * Serves as the Application object that builds and holds the process-wide objects screens reach
 * through it: the date-picker flow, a static application context, and a set of lazily made
 * repositories and interactors. The lazy properties form a small graph. jumpApi, cacheHolder and
 * widgetMapper are each made once and passed into the repositories and interactors that use them,
 * so those share one API client, one cache store and one widget mapper. onCreate first publishes
 * this instance as the companion's applicationContext and then calls initApiService on TaxiApi and
 * NewTaxiApi.
 */
package cards.baranka

import android.app.Application
import android.content.Context
import cards.baranka.data.cache.CacheHolder
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.NewTaxiApi
import cards.baranka.data.server.TaxiApi
import cards.baranka.features.payment.data.PaymentRepo
import cards.baranka.features.payment.domain.PaymentInteractor
import cards.baranka.features.payment.domain.TinkoffAcquiringHolder
import cards.baranka.features.paymenttypes.domain.PaymentTypesInteractor
import cards.baranka.features.withdrawal.data.mapper.TicketDescriptionMapper
import cards.baranka.framework.security.Pinkman
import cards.baranka.framework.security.PinkmanImpl
import cards.baranka.presentation.screens.balances.data.BalancesRepo
import cards.baranka.presentation.screens.balances.data.mapper.BalanceTransactionMapper
import cards.baranka.presentation.screens.balances.domain.BalancesInteractor
import cards.baranka.presentation.screens.referral.data.ReferralProgramRepo
import cards.baranka.presentation.screens.registration.DatePickerFragment
import cards.baranka.presentation.screens.requisites.domain.RequisitesInteractor
import cards.baranka.presentation.screens.start.data.JumpApi
import cards.baranka.presentation.screens.start.data.mapper.BalanceCardMapper
import cards.baranka.presentation.screens.start.data.mapper.WidgetMapper
import cards.baranka.presentation.screens.start.domain.WidgetsInteractor
import cards.baranka.presentation.utils.location.LocationHelper

class JumpApplication : Application() {

    @JvmField
    val pinkMan: Pinkman = PinkmanImpl(UserInfo)

    /** The dates picked in DatePickerFragment, with the key of the field they are for. */
    val datePickerFlow = DatePickerFragment.DateFlow()

    // Made on first use, after onCreate has set the context the HTTP clients read.
    val referralProgramRepo by lazy { ReferralProgramRepo() }
    /**
     * One CacheHolder for the process. balancesRepo and the PaymentRepo inside paymentInteractor
     * both receive it, so caches they request by the same type are one shared instance.
     */
    val cacheHolder by lazy { CacheHolder() }
    /**
     * The single JumpApi client passed to every repository and interactor below that talks to the
     * server.
     */
    val jumpApi by lazy { JumpApi.create() }
    /**
     * One WidgetMapper, itself wrapping a BalanceCardMapper, shared by the TicketDescriptionMapper
     * inside balancesRepo and by widgetsInteractor.
     */
    private val widgetMapper by lazy { WidgetMapper(BalanceCardMapper()) }
    val balancesRepo by lazy {
        // Gets its own new BalanceCardMapper and BalanceTransactionMapper, while jumpApi,
        // widgetMapper and cacheHolder are the shared ones. Reading this property first builds any
        // of those shared objects not yet made.
        BalancesRepo(jumpApi, BalanceCardMapper(), BalanceTransactionMapper(), TicketDescriptionMapper(widgetMapper), cacheHolder)
    }
    val balancesInteractor by lazy { BalancesInteractor(balancesRepo) }
    val widgetsInteractor by lazy { WidgetsInteractor(jumpApi, widgetMapper) }
    /**
     * The PaymentRepo and the acquiring holder are created here and can be reached only through
     * this interactor.
     */
    val paymentInteractor by lazy { PaymentInteractor(PaymentRepo(jumpApi, cacheHolder), TinkoffAcquiringHolder()) }
    /**
     * Passes the Application rather than an activity, so the helper holds a context that lives as
     * long as the process.
     */
    val locationHelper by lazy { LocationHelper(this) }
    val requisitesInteractor by lazy { RequisitesInteractor(jumpApi) }
    val paymentTypesInteractor by lazy { PaymentTypesInteractor(jumpApi) }

    override fun onCreate() {
        super.onCreate()
        // Set before the initApiService calls, so code reading JumpApplication.applicationContext
        // from then on finds it; a read before this assignment throws
        // UninitializedPropertyAccessException.
        Companion.applicationContext = this
        // Every entry (the launcher, a notification, the push service) finds the API clients made.
        TaxiApi.initApiService()
        NewTaxiApi.initApiService()
    }

    companion object {
        /**
         * The setter is private, so only JumpApplication can assign this lateinit value, which
         * onCreate does.
         */
        lateinit var applicationContext: Context
            private set
    }
}
