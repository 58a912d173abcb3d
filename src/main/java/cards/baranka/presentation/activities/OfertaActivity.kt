package cards.baranka.presentation.activities

import android.os.Bundle
import cards.baranka.data.GlobalData

/**
 * The offer a driver accepts before registering, read from GlobalData.OFFER_URL.
 */
class OfertaActivity : InstructionsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Put into the intent before super.onCreate, so the extra is there from the parent's first
        // step.
        intent.putExtra(URL_KEY, GlobalData.OFFER_URL)
        super.onCreate(savedInstanceState)
    }
}
