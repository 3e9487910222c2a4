/*
 * Pairs each kind of form input with the keyboard type and capitalization its field asks for, and
 * gives each kind a satisfy check on a String. Text and Password accept anything, while Name,
 * Code, Address and Email cap the length at 255. Zip takes at most five digits and Phone at most
 * twenty digits or plus signs, so "12345" passes but "1234a" fails. An empty string passes every
 * check.
 */
package ui.common.forms

import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

enum class InputType(val keyboard: KeyboardType, val capitalization: KeyboardCapitalization) {

    Text(KeyboardType.Text, KeyboardCapitalization.None) {
        override fun String.satisfy(): Boolean = true
    },

    Name(KeyboardType.Text, KeyboardCapitalization.Words) {
        override fun String.satisfy(): Boolean = length <= 255
    },

    Code(KeyboardType.Ascii, KeyboardCapitalization.Characters) {
        override fun String.satisfy(): Boolean = length <= 255
    },

    Zip(KeyboardType.Number, KeyboardCapitalization.None) {
        override fun String.satisfy(): Boolean =
            length <= 5 && all { it in "0123456789" }
    },

    Phone(KeyboardType.Phone, KeyboardCapitalization.None) {
        override fun String.satisfy(): Boolean =
            length <= 20 && all { it in "+0123456789" }
    },

    Address(KeyboardType.Text, KeyboardCapitalization.Words) {
        override fun String.satisfy(): Boolean = length <= 255
    },

    Password(KeyboardType.Password, KeyboardCapitalization.None) {
        override fun String.satisfy(): Boolean = true
    },

    Email(KeyboardType.Email, KeyboardCapitalization.None) {
        override fun String.satisfy(): Boolean = length <= 255
    };

    /** Whether the text is an acceptable value for this kind of input. */
    abstract fun String.satisfy(): Boolean
}
