package cards.baranka.presentation.screens.referral.drivers.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/** A group of invited drivers (a tab): its id is the drivers filter the API takes, e.g. "fulfilled". */
data class DriversGroup(
    val label: String,
    val id: String,
    val date: LocalDate?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(id)
        // LocalDate.toString gives ISO text, e.g. 2024-03-01. A null date is written as a null
        // string.
        dest.writeString(date?.toString())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriversGroup> {
            override fun createFromParcel(parcel: Parcel) =
                DriversGroup(parcel.readString()!!, parcel.readString()!!, parcel.readString()?.let { LocalDate.parse(it) })

            override fun newArray(size: Int): Array<DriversGroup?> = arrayOfNulls(size)
        }
    }
}
