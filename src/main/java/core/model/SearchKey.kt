/*
 * Pairs a RestaurantSef with a query string and makes the pair Parcelable, writing and reading the
 * two fields in the same order.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import model.RestaurantSef

data class SearchKey(val restaurantSef: RestaurantSef, val query: String) : Parcelable {
    class Creator : Parcelable.Creator<SearchKey> {
        /**
         * Reads in writeToParcel's order, Sef first and then query; a null query string throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel): SearchKey = SearchKey(RestaurantSef.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        override fun newArray(size: Int): Array<SearchKey?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        restaurantSef.writeToParcel(parcel, flags)
        parcel.writeString(query)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<SearchKey> = Creator()
    }
}
