/*
 * Describes a product by name, integer id and optional image string. writeToParcel writes these
 * three fields in the same order in which the CREATOR reads them back.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import ui.common.forms.HasName

@Stable
data class DsaProduct(
    override val name: String, val idProduct: Int, val image: String?
) : Parcelable, HasName {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsaProduct> = object : Parcelable.Creator<DsaProduct> {
            override fun createFromParcel(parcel: Parcel): DsaProduct {
                // Only image is read without !!, so it may come back null, while a null name
                // throws.
                return DsaProduct(
                    name = parcel.readString()!!,
                    idProduct = parcel.readInt(),
                    image = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DsaProduct?> {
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
            writeInt(idProduct)
            // writeString accepts null, so a missing image survives the round trip as null.
            writeString(image)
        }
    }
}
