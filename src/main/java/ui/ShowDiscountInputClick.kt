/*
 * Click handler that reveals the discount entry without tracking, refilling the field from the
 * shared discountCodeText so that text kept there reappears.
 */
package ui

import android.view.View
import common.gone
import common.setString
import common.visible
import sk.evlenex.bistro.databinding.CartCartOrderOptionsItemBinding

class ShowDiscountInputClick(
    private val item: CartCartOrderOptionsItemBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.discountInput.setString(discountCodeText)
        item.discountCodeInput.visible()
        item.addDicountContent.gone()
    }
}
