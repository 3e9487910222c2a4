/*
 * Holds a boolean form value and an optional string-resource error id as Compose state, and lets
 * the pair travel through a Parcel. Setting the value clears the error, and the parcel carries the
 * two state objects in a fixed order.
 */
package ui.common.forms

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class BooleanInput(
    val state: MutableState<Boolean> = mutableStateOf(false),
    val error: MutableState<Int?> = mutableStateOf(null)
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: state first, then error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(BooleanInput::class.java.classLoader) as MutableState<Boolean>,
        parcel.readValue(BooleanInput::class.java.classLoader) as MutableState<Int?>
    )

    operator fun invoke() = state.value

    operator fun invoke(value: Boolean) {
        state.value = value
        // A new value drops any earlier error, so an old message does not stay beside a changed
        // choice.
        error.value = null
    }

    fun error(@StringRes text: Int?) {
        error.value = text
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(state)
        parcel.writeValue(error)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BooleanInput> {
        override fun createFromParcel(parcel: Parcel) = BooleanInput(parcel)
        override fun newArray(size: Int): Array<BooleanInput?> = arrayOfNulls(size)
    }
}
