/*
 * Wraps an integer reason id so that it can be parcelled as a single int, both on its own and
 * inside DsaReason and DsaReport.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

@Stable
data class ReasonId(val value: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReasonId> = object : Parcelable.Creator<ReasonId> {
            override fun createFromParcel(parcel: Parcel): ReasonId {
                return ReasonId(value = parcel.readInt())
            }

            override fun newArray(size: Int): Array<ReasonId?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the int is written, so the enclosing object's next field follows right after it.
        return parcel.writeInt(value)
    }
}
