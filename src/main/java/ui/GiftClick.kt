package ui

import android.view.View
import model.Discount
import model.Order
import sk.evlenex.bistro.databinding.CartGiftBinding

class GiftClick(
    val thisItem: CartGiftBinding,
    val order: Order,
    val discount: Discount
) : (View) -> Unit {

    /**
     * The clicked view is ignored; the gift change starts from this item's root.
     */
    override fun invoke(it: View) {
        thisItem.root.startGiftChange(order, discount)
    }
}
