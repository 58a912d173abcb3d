/*
 * Holds one line of a regular programme for the list, and writes it to and reads it back from a
 * Parcel.
 */
package cards.baranka.presentation.screens.referral.regular.models

import android.os.Parcel
import android.os.Parcelable
import cards.baranka.core.presentation.delegate.DiffItem

/** A line of a regular programme (drivers invited directly, by them, ...) and the bonus it brought. */
data class RegularLine(
    val line: String?,
    val label: String,
    val bonusSum: String,
) : DiffItem, Parcelable {

    /**
     * There are no special contents such as file descriptors, so this returns 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(line)
        dest.writeString(label)
        dest.writeString(bonusSum)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularLine> {
            override fun createFromParcel(parcel: Parcel) =
                RegularLine(parcel.readString(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<RegularLine?> = arrayOfNulls(size)
        }
    }
}
