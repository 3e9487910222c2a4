/*
 * Carries a message string paired with a property string, and passes both through a Parcel in the
 * same order in which they are read back.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

@Stable
data class DsaError(val message: String, val property: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsaError> = object : Parcelable.Creator<DsaError> {
            override fun createFromParcel(parcel: Parcel): DsaError {
                // Both strings are required: a null read from the parcel fails the !! check and
                // throws instead of producing an error object.
                return DsaError(
                    message = parcel.readString()!!,
                    property = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DsaError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(message)
            writeString(property)
        }
    }
}
