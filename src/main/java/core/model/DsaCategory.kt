/*
 * Holds a named category with its integer id, reference kind and list of reasons, and turns it
 * into an Android Parcel and back. The CREATOR reads fields in exactly the order writeToParcel
 * writes them: name, id, kind name, reason count, then each reason.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import ui.common.forms.HasName

data class DsaCategory(
    override val name: String,
    val idCategory: Int,
    val refType: DsaRefType,
    val reasons: List<DsaReason>
) : Parcelable, HasName {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsaCategory> = object : Parcelable.Creator<DsaCategory> {
            override fun createFromParcel(parcel: Parcel): DsaCategory {
                // A null name or a kind name that no DsaRefType constant matches throws here, so
                // no partial object is built.
                return DsaCategory(
                    name = parcel.readString()!!,
                    idCategory = parcel.readInt(),
                    refType = DsaRefType.valueOf(parcel.readString()!!),
                    reasons = List(parcel.readInt()) { DsaReason.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<DsaCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeInt(idCategory)
            writeString(refType.name)
            writeInt(reasons.size)
            reasons.forEach {
                // Each reason is written with no length marker, so the count written just above is
                // the reader's only boundary.
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
