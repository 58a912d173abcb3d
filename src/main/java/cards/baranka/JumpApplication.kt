package cards.baranka

import android.app.Application
import android.content.Context
import cards.baranka.data.local.UserInfo
import cards.baranka.framework.security.Pinkman
import cards.baranka.framework.security.PinkmanImpl
import cards.baranka.presentation.screens.registration.DatePickerFragment

class JumpApplication : Application() {

    @JvmField
    val pinkMan: Pinkman = PinkmanImpl(UserInfo)

    /** The dates picked in DatePickerFragment, with the key of the field they are for. */
    val datePickerFlow = DatePickerFragment.DateFlow()

    override fun onCreate() {
        super.onCreate()
        Companion.applicationContext = this
    }

    companion object {
        lateinit var applicationContext: Context
            private set
    }
}
