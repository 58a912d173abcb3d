/*
 * Holds text either as a literal string or as a string resource id with format arguments, and is
 * Parcelable so it can sit in a Bundle until a Context turns it into text. The two subclasses are
 * never equal to each other.
 */
package cards.baranka.core_utils

import android.os.Parcel
import android.os.Parcelable

sealed class StringResource : Parcelable {
    /**
     * Only the literal or the id is compared and the format args are ignored, so IntResource(x, 1)
     * equals IntResource(x, 2).
     */
    override fun equals(other: Any?) = when {
        this is StringRes && other is StringRes -> value == other.value
        this is IntResource && other is IntResource -> resource == other.resource
        else -> false
    }

    /**
     * Hashes on the same single field that equals uses, which keeps the two consistent.
     */
    override fun hashCode(): Int = when(this) {
        is StringRes -> value.hashCode()
        is IntResource -> resource
    }

    class StringRes(val value: String) : StringResource() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StringRes> = object : Parcelable.Creator<StringRes> {
                // The value was written from a non-null property, so the read is asserted
                // non-null.
                override fun createFromParcel(parcel: Parcel) = StringRes(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<StringRes>(size)
            }
        }
    }

    class IntResource(val resource: Int, vararg val args: Any?) : StringResource() {
        override fun describeContents() = 0

        /**
         * The parcel layout is the id, then the argument count, then each argument through
         * writeValue; createFromParcel reads them back in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resource)
            parcel.writeInt(args.size)
            args.forEach { parcel.writeValue(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IntResource> = object : Parcelable.Creator<IntResource> {
                override fun createFromParcel(parcel: Parcel) = IntResource(
                    parcel.readInt(),
                    *Array(parcel.readInt()) { parcel.readValue(IntResource::class.java.classLoader) }
                )

                override fun newArray(size: Int) = arrayOfNulls<IntResource>(size)
            }
        }
    }
}
