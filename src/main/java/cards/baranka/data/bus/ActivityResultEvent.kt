package cards.baranka.data.bus

import android.content.Intent

/**
 * An activity result handed on over EventBus to the views that asked for it.
 */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
