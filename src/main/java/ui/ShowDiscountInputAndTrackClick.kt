/*
 * Click handler that swaps the add-discount prompt for the code entry, logs an analytics event
 * tagged with the cart hash, and opens the keyboard on the field.
 */
package ui

import analytics.trackEvent
import android.view.View
import common.context
import common.gone
import common.showKeyboardNotForced
import common.visible
import model.Cart
import sk.evlenex.bistro.databinding.CartCartOrderOptionsItemBinding

class ShowDiscountInputAndTrackClick(
    private val item: CartCartOrderOptionsItemBinding,
    private val cart: Cart
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.discountCodeInput.visible()
        item.addDicountContent.gone()
        item.context.trackEvent("CartAddDiscount", cart.hash.value)
        item.discountInput.showKeyboardNotForced(true)
    }
}
