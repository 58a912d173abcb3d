package cards.baranka

import android.app.Application
import android.content.Context
import cards.baranka.data.cache.CacheHolder
import cards.baranka.data.local.UserInfo
import cards.baranka.features.payment.data.PaymentRepo
import cards.baranka.features.payment.domain.PaymentInteractor
import cards.baranka.features.payment.domain.TinkoffAcquiringHolder
import cards.baranka.features.withdrawal.data.mapper.TicketDescriptionMapper
import cards.baranka.framework.security.Pinkman
import cards.baranka.framework.security.PinkmanImpl
import cards.baranka.presentation.screens.balances.data.BalancesRepo
import cards.baranka.presentation.screens.balances.data.mapper.BalanceTransactionMapper
import cards.baranka.presentation.screens.balances.domain.BalancesInteractor
import cards.baranka.presentation.screens.referral.data.ReferralProgramRepo
import cards.baranka.presentation.screens.requisites.domain.RequisitesInteractor
import cards.baranka.presentation.screens.start.data.JumpApi
import cards.baranka.presentation.screens.start.data.mapper.BalanceCardMapper
import cards.baranka.presentation.screens.start.data.mapper.WidgetMapper
import cards.baranka.presentation.screens.start.domain.WidgetsInteractor
import cards.baranka.presentation.utils.location.LocationHelper

class JumpApplication : Application() {

    @JvmField
    val pinkMan: Pinkman = PinkmanImpl(UserInfo)

    // Made on first use, after onCreate has set the context the HTTP clients read.
    val referralProgramRepo by lazy { ReferralProgramRepo() }
    val cacheHolder by lazy { CacheHolder() }
    val jumpApi by lazy { JumpApi.create() }
    private val widgetMapper by lazy { WidgetMapper(BalanceCardMapper()) }
    val balancesRepo by lazy {
        BalancesRepo(jumpApi, BalanceCardMapper(), BalanceTransactionMapper(), TicketDescriptionMapper(widgetMapper), cacheHolder)
    }
    val balancesInteractor by lazy { BalancesInteractor(balancesRepo) }
    val requisitesInteractor by lazy { RequisitesInteractor(jumpApi) }
    val widgetsInteractor by lazy { WidgetsInteractor(jumpApi, widgetMapper) }
    val paymentInteractor by lazy { PaymentInteractor(PaymentRepo(jumpApi, cacheHolder), TinkoffAcquiringHolder()) }
    val locationHelper by lazy { LocationHelper(this) }

    override fun onCreate() {
        super.onCreate()
        Companion.applicationContext = this
    }

    companion object {
        lateinit var applicationContext: Context
            private set
    }
}
