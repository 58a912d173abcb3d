/*
 * Carries one referral-history result (driver groups, regular lines, one-time conditions, bonus
 * and period fields) between Android components through a Parcel. writeToParcel writes the fields
 * in a fixed order, putting each list's size before its items and a 0/1 flag before the optional
 * period. CREATOR reads them back in exactly that order. The companion constants name the
 * referralType and period identifier values.
 */
package cards.baranka.presentation.screens.referral.domain

import android.os.Parcel
import android.os.Parcelable

import cards.baranka.presentation.screens.referral.data.ReferralHistoryPeriod
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroup
import cards.baranka.presentation.screens.referral.onetime.models.ReferralCondition
import cards.baranka.presentation.screens.referral.regular.models.RegularLine

data class ReferralHistory(
    val driversCount: String?,
    val driversGroups: List<DriversGroup>,
    val period: ReferralHistoryPeriod?,
    val lines: List<RegularLine> = emptyList(),
    val total: String,
    /** идентификатор периода (например "4" для разовых) */
    val periodId: String = "",
    /** "regular" = регулярная программа, "" = разовая */
    val referralType: String?,
    /** lineId карточки, может быть null */
    val lineId: String? = null,
    /** условия разовой программы */
    val conditions: List<ReferralCondition> = emptyList(),
    /** описание разовой программы */
    val description: String = "",
    /** например "500" */
    val bonusValue: String = "",
    /** например "руб." */
    val bonusType: String = "",
    /** подпись даты */
    val dateLabel: String = ""
) : Parcelable {

    /**
     * Returning 0 declares that the parcel contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order of writes must mirror createFromParcel one to one. A field added, removed or moved
     * on only one side shifts every later read, so the reader decodes the wrong types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(driversCount)
            writeInt(driversGroups.size)
            driversGroups.forEach { it.writeToParcel(this, flags) }
            // The flag tells the reader whether a period payload follows. 0 means null and nothing
            // more is written for the period.
            writeInt(if (period == null) 0 else 1)
            period?.writeToParcel(this, flags)
            writeInt(lines.size)
            lines.forEach { it.writeToParcel(this, flags) }
            writeString(total)
            writeString(periodId)
            writeString(referralType)
            writeString(lineId)
            writeInt(conditions.size)
            conditions.forEach { it.writeToParcel(this, flags) }
            writeString(description)
            writeString(bonusValue)
            writeString(bonusType)
            writeString(dateLabel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralHistory> {

            // Each list is rebuilt by reading its count and then that many items in a row. For
            // example, a count of 2 makes two DriversGroup objects from the next bytes. Non-null
            // String fields use !!, so a parcel with null in one of those slots throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): ReferralHistory =
                ReferralHistory(
                    driversCount = parcel.readString(),
                    driversGroups = List(parcel.readInt()) {
                        DriversGroup.CREATOR.createFromParcel(parcel)
                    },
                    period = if (parcel.readInt() == 0) null
                    else ReferralHistoryPeriod.CREATOR.createFromParcel(parcel),
                    lines = List(parcel.readInt()) {
                        RegularLine.CREATOR.createFromParcel(parcel)
                    },
                    total = parcel.readString()!!,
                    periodId = parcel.readString()!!,
                    referralType = parcel.readString(),
                    lineId = parcel.readString(),
                    conditions = List(parcel.readInt()) {
                        ReferralCondition.CREATOR.createFromParcel(parcel)
                    },
                    description = parcel.readString()!!,
                    bonusValue = parcel.readString()!!,
                    bonusType = parcel.readString()!!,
                    dateLabel = parcel.readString()!!
                )

            // Follows the Parcelable.Creator contract by returning an array of the requested size
            // filled with nulls.
            override fun newArray(size: Int): Array<ReferralHistory?> = arrayOfNulls(size)
        }

        const val REGULAR_TYPE = "regular"
        const val ONE_TIME_TYPE = ""

        /**
         * Period identifiers are strings so they match the type of periodId.
         */
        const val PERIOD_DAILY = "1"
        const val PERIOD_WEEKLY = "2"
        const val PERIOD_MONTHLY = "3"
        const val PERIOD_ONE_TIME = "4"  // данные по разовым программам
    }
}
