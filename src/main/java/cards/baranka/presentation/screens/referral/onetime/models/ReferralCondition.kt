/*
 * Holds a condition of a one-time programme, and writes it to and reads it back from a Parcel.
 */
package cards.baranka.presentation.screens.referral.onetime.models

import android.os.Parcel
import android.os.Parcelable

/** A condition of a one-time programme and its progress, e.g. "12 из 50 поездок". */
data class ReferralCondition(
    val title: String,
    val progress: String,
    val isSubtitleVisible: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(progress)
        // The Boolean is written as an Int, 1 for true, because it is read back with == 1.
        dest.writeInt(if (isSubtitleVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralCondition> {
            override fun createFromParcel(parcel: Parcel) =
                ReferralCondition(parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)

            override fun newArray(size: Int): Array<ReferralCondition?> = arrayOfNulls(size)
        }
    }
}
