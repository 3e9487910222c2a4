/*
 * Recolours the delivery price whenever the upstairs delivery option's checked state changes,
 * regardless of direction or which button fired.
 */
package ui

import android.widget.CompoundButton
import model.Cart
import sk.evlenex.bistro.databinding.CartCartDeliveryOptionsItemBinding

class UpstairsDeliveryCheckListener(
        private val binding: CartCartDeliveryOptionsItemBinding,
        private val cart: Cart
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.changeColorOfDeliveryPrice(cart)
    }
}
