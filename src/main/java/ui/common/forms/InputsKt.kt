@file:JvmName("InputsKt")

package ui.common.forms

/**
 * Both helpers accept empty text, since length 0 fits any max and all on an empty string is true.
 */
private fun String.maxLength(max: Int) = length <= max

private fun String.allowed(allowedChars: String) =
    all { it in allowedChars }
