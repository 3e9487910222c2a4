/*
 * Opens the additions picker for an upsell product from the upselling container's root view, using
 * the order's restaurant. The body matches UpsellAdditions17 line for line.
 */
package ui

import model.Order
import model.UpsellProduct
import model.toAdditionsFood
import sk.evlenex.bistro.databinding.CartCartUpsellingItemContainerBinding

internal class UpsellAdditions8(
    private val binding: CartCartUpsellingItemContainerBinding,
    private val product: UpsellProduct,
    private val order: Order
) : () -> Unit {

    override fun invoke() {
        // It starts with no selected additions and no existing cart item, and it is marked as an
        // upsell item.
        binding.root.startAdditions(
            product = product.toAdditionsFood(),
            restaurant = order.restaurant,
            selectedAdditions = emptyList(),
            cartItem = null,
            isUpsellItem = true
        )
    }
}
