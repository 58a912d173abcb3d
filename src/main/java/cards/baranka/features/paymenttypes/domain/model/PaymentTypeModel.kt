package cards.baranka.features.paymenttypes.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A way of being paid out that the park offers (bank account, card, ...), with the fields a
 * requisite of this type is made of. Parcelable, as the requisite screens get them as an array.
 */
data class PaymentTypeModel(
    val typeId: Int,
    val name: String,
    val fields: List<PaymentTypeFieldModel>,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes in the order createFromParcel reads: id, name, field count, then column and label for
     * each field. Both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(typeId)
        dest.writeString(name)
        dest.writeInt(fields.size)
        fields.forEach {
            dest.writeString(it.column)
            dest.writeString(it.nameRu)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentTypeModel> {
            // The field list is rebuilt from the written count. A null name or column throws here;
            // nameRu may come back null.
            override fun createFromParcel(parcel: Parcel) = PaymentTypeModel(
                parcel.readInt(),
                parcel.readString()!!,
                List(parcel.readInt()) { PaymentTypeFieldModel(parcel.readString()!!, parcel.readString()) }
            )

            override fun newArray(size: Int): Array<PaymentTypeModel?> = arrayOfNulls(size)
        }
    }
}

/**
 * One field of a payment type: the key its value is sent under and its Russian label.
 */
data class PaymentTypeFieldModel(
    val column: String,
    val nameRu: String?,
) : Serializable
