package cards.baranka.presentation.screens.referral.data

import android.os.Parcel
import android.os.Parcelable

/** The programme's period as the API gives it: an ISO date such as 2024-03-01 and its label. */
data class ReferralHistoryPeriod(
    val date: String?,
    val label: String?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order, date then label, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralHistoryPeriod> {
            // Read back in the written order. Either value may be null.
            override fun createFromParcel(parcel: Parcel) = ReferralHistoryPeriod(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ReferralHistoryPeriod?> = arrayOfNulls(size)
        }
    }
}
