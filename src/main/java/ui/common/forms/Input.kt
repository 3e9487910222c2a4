/*
 * Holds a text field's string and error as Compose state, with an InputType that filters entry.
 * Setting text accepts it only without a newline and when the type's satisfy check passes, then
 * clears the error. Rejected text leaves both the value and the error unchanged. Parcels the type
 * by enum name, then the two state objects.
 */
package ui.common.forms

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import shared.Text
import shared.text

class Input(
        val type: InputType = InputType.Text,
        val state: MutableState<String> = mutableStateOf(""),
        val error: MutableState<Text?> = mutableStateOf(null)
) : Parcelable {

    operator fun invoke() = state.value

    operator fun invoke(text: String) {
        if (!text.contains('\n') && with(type) { text.satisfy() }) {
            state.value = text
            error.value = null
        }
    }

    fun error(text: Text?) {
        error.value = text
    }

    fun error(@StringRes id: Int) {
        error.value = text(id)
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(type.name)
        p.writeValue(state)
        p.writeValue(error)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Input> {
        /**
         * Reads in writeToParcel's order: type name, then state, then error.
         */
        override fun createFromParcel(p: Parcel) = Input(
                InputType.valueOf(p.readString()!!),
                p.readValue(Input::class.java.classLoader) as MutableState<String>,
                p.readValue(Input::class.java.classLoader) as MutableState<Text?>
        )

        override fun newArray(size: Int): Array<Input?> = arrayOfNulls(size)
    }
}
