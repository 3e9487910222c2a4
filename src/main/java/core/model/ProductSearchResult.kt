/*
 * Wraps a list of DsaProduct and parcels it as an element count followed by each product's fields.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSearchResult(
    val products: List<DsaProduct>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSearchResult> = object : Parcelable.Creator<ProductSearchResult> {
            override fun createFromParcel(parcel: Parcel): ProductSearchResult {
                // List(n) calls the reader n times in order: a count of 0 gives an empty list, and
                // a negative count throws.
                return ProductSearchResult(
                    products = List(parcel.readInt()) { DsaProduct.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<ProductSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count must come before the items so that the reader knows how many products to
            // read.
            writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
