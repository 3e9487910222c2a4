/*
 * Wraps one string so it can travel in an Android Parcel, writing and reading just that string.
 */
package model

import android.os.Parcel
import android.os.Parcelable

data class RestaurantSef(val value: String): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RestaurantSef> {
        override fun createFromParcel(parcel: Parcel): RestaurantSef {
            // readString can return null, and the !! then throws NullPointerException rather than
            // building a RestaurantSef around null.
            return RestaurantSef(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RestaurantSef?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantSef> = Creator()
    }
}
