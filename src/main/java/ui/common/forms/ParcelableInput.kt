/*
 * Holds one Parcelable form value together with its starting value and an error text, the last two
 * held as Compose MutableState so that readers recompose on change. Calling the object with no
 * argument reads the value, and calling it with one writes it. The parcel is written init, state,
 * error, and CREATOR reads them back in that same order, so the two must change together.
 */
package ui.common.forms

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import shared.Text
import shared.text

class ParcelableInput<A : Parcelable>(
    val init: A?,
    val state: MutableState<A?> = mutableStateOf(init),
    val error: MutableState<Text?> = mutableStateOf(null),
) : Parcelable {

    fun error(text: Text) {
        error.value = text
    }

    fun error(@Suppress("SameParameterValue") id: Int) {
        error.value = text(id)
    }

    operator fun invoke(): A? = state.value

    /** Sets a new value; a changed value clears the current error. */
    operator fun invoke(newValue: A?) {
        // Storing an equal value leaves a shown error in place; any different value clears it
        // before it is stored.
        if (newValue != state.value) error.value = null
        state.value = newValue
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(init, flags)
        out.writeValue(state)
        out.writeValue(error)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableInput<*>> {
        /**
         * Rebuilds the object with its element type taken as Parcelable, reading fields in the
         * order they were written.
         */
        override fun createFromParcel(parcel: Parcel) = ParcelableInput<Parcelable>(
            init = parcel.readParcelable(ParcelableInput::class.java.classLoader),
            state = parcel.readValue(ParcelableInput::class.java.classLoader) as MutableState<Parcelable?>,
            error = parcel.readValue(ParcelableInput::class.java.classLoader) as MutableState<Text?>,
        )

        override fun newArray(size: Int): Array<ParcelableInput<*>?> = arrayOfNulls(size)
    }
}
