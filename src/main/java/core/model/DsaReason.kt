/*
 * Pairs a name with a ReasonId. In the parcel, the name string is followed directly by the id's
 * own single-int encoding.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import ui.common.forms.HasName

@Stable
data class DsaReason(
    override val name: String,
    val idReason: ReasonId
) : Parcelable, HasName {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsaReason> = object : Parcelable.Creator<DsaReason> {
            override fun createFromParcel(parcel: Parcel): DsaReason {
                // ReasonId reads its int from the same parcel position, so it must come right
                // after the name, matching the write order below.
                return DsaReason(
                    name = parcel.readString()!!,
                    idReason = ReasonId.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DsaReason?> {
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
            idReason.writeToParcel(parcel, flags)
        }
    }
}
