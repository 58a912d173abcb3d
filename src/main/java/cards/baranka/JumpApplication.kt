package cards.baranka

import android.app.Application
import android.content.Context
import cards.baranka.data.local.UserInfo
import cards.baranka.framework.security.Pinkman
import cards.baranka.framework.security.PinkmanImpl

class JumpApplication : Application() {

    @JvmField
    val pinkMan: Pinkman = PinkmanImpl(UserInfo)

    override fun onCreate() {
        super.onCreate()
        Companion.applicationContext = this
    }

    companion object {
        lateinit var applicationContext: Context
            private set
    }
}
