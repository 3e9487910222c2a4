/*
 * Click handler that starts the gift change flow from the gift row's root view, using the order
 * and discount it holds.
 */
package ui

import android.view.View
import model.Discount
import model.Order
import sk.evlenex.bistro.databinding.CartGiftBinding

class GiftClick(
    val binding: CartGiftBinding,
    val order: Order,
    val discount: Discount
) : (View) -> Unit {

    override fun invoke(it: View) {
        binding.root.startGiftChange(order, discount)
    }
}
