package cards.baranka

import android.app.Application
import android.content.Context
import cards.baranka.data.local.UserInfo
import cards.baranka.framework.security.Pinkman
import cards.baranka.framework.security.PinkmanImpl
import cards.baranka.presentation.screens.referral.data.ReferralProgramRepo

class JumpApplication : Application() {

    @JvmField
    val pinkMan: Pinkman = PinkmanImpl(UserInfo)

    /** Made on first use, after onCreate has set the context its HTTP client needs. */
    val referralProgramRepo by lazy { ReferralProgramRepo() }

    override fun onCreate() {
        super.onCreate()
        Companion.applicationContext = this
    }

    companion object {
        lateinit var applicationContext: Context
            private set
    }
}
