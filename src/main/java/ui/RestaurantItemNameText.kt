/*
 * Returns the restaurant name unchanged, typed as CharSequence for display.
 */
package ui

internal object RestaurantItemNameText : (String) -> CharSequence {
    override fun invoke(text: String) = text
}
