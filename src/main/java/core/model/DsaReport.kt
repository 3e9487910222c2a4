/*
 * Bundles one report's fields (a DsaRefType held in idCategory, a ReasonId, an integer refId, info
 * text, name, email and a recaptcha token) and parcels them. createFromParcel follows the write
 * order exactly, with the ReasonId's single int between the kind name and refId.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

@Stable
data class DsaReport(
    val idCategory: DsaRefType,
    val idReason: ReasonId,
    val refId: Int,
    val info: String,
    val name: String,
    val email: String,
    val recaptchaToken: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsaReport> = object : Parcelable.Creator<DsaReport> {
            override fun createFromParcel(parcel: Parcel): DsaReport {
                // Every string field is required: a null string or an unknown kind name throws
                // before any report exists.
                return DsaReport(
                    idCategory = DsaRefType.valueOf(parcel.readString()!!),
                    idReason = ReasonId.CREATOR.createFromParcel(parcel),
                    refId = parcel.readInt(),
                    info = parcel.readString()!!,
                    name = parcel.readString()!!,
                    email = parcel.readString()!!,
                    recaptchaToken = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DsaReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The kind is written by its constant name, not its value, so renaming a constant
            // breaks reading parcels written before the rename.
            writeString(idCategory.name)
            idReason.writeToParcel(parcel, flags)
            writeInt(refId)
            writeString(info)
            writeString(name)
            writeString(email)
            writeString(recaptchaToken)
        }
    }
}
