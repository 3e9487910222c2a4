/*
 * Click handler that collapses the discount entry back to its add prompt, hides the keyboard, and
 * clears the field along with both shared values, discountCodeText and possibleReferral.
 */
package ui

import android.view.View
import common.activity
import common.gone
import common.hideKeyboard
import common.setString
import common.visible
import sk.evlenex.bistro.databinding.CartCartOrderOptionsItemBinding

class HideDiscountInputClick(
    private val item: CartCartOrderOptionsItemBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.discountCodeInput.gone()
        item.addDicountContent.visible()
        item.activity.hideKeyboard()
        item.discountInput.setString("")
        discountCodeText = ""
        possibleReferral = ""
    }
}
