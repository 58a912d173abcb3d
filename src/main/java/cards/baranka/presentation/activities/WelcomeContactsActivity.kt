package cards.baranka.presentation.activities

import android.os.Bundle
import cards.baranka.data.GlobalData

/**
 * The contacts page, at the address the welcome screen fetched (GlobalData.CONTACTS_URL).
 */
class WelcomeContactsActivity : InstructionsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Put into the intent before super.onCreate, so the extra is there from the parent's first
        // step.
        intent.putExtra(URL_KEY, GlobalData.CONTACTS_URL)
        super.onCreate(savedInstanceState)
    }
}
