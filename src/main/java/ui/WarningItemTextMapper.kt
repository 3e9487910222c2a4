/*
 * Returns the given string unchanged as a CharSequence, an identity mapping.
 */
package ui

internal object WarningItemTextMapper : Function1<String, CharSequence> {
    override fun invoke(text: String) = text
}
