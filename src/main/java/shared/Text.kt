/*
 * Represents displayable text as sealed Parcelable variants: a literal string, a string resource
 * id, or a resource id with nested Text arguments of any variant. Each variant writes its fields
 * to a Parcel in a fixed order, and its CREATOR reads them back in the same order, so the two
 * sides must change together.
 */
package shared

import android.os.Parcel
import android.os.Parcelable

sealed interface Text : Parcelable {
    data class Pure(val value: String) : Text {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<Pure> {
            override fun createFromParcel(parcel: Parcel): Pure {
                // Throws a NullPointerException if the parcel holds a null string at this
                // position.
                return Pure(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Pure?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Resource(val id: Int) : Text {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }

        companion object CREATOR : Parcelable.Creator<Resource> {
            override fun createFromParcel(parcel: Parcel): Resource {
                return Resource(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Resource?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class WithArgs(val id: Int, val args: List<Text>) : Text {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            // The count goes before the items so that createFromParcel knows how many nested
            // values to read.
            dest.writeInt(args.size)
            for (arg in args) {
                dest.writeParcelable(arg, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<WithArgs> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): WithArgs {
                val id = parcel.readInt()
                val size = parcel.readInt()
                return WithArgs(id, (0..<size).map {
                    // The class loader lets readParcelable find the CREATOR for the class name
                    // that writeParcelable stored for each argument.
                    parcel.readParcelable<Text>(WithArgs::class.java.classLoader)
                } as List<Text>)
            }

            override fun newArray(size: Int): Array<WithArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
