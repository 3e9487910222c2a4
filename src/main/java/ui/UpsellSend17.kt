/*
 * Adds an upsell product straight to the cart, with no additions, by sending CartMsg.InsertToCart.
 * The body matches UpsellSend8 line for line.
 */
package ui

import app.send
import core.CartMsg
import model.FoodId
import model.Order
import model.SelectedAddition
import model.UpsellProduct
import ui.order.hasRestrictedProducts

internal class UpsellSend17(
    private val product: UpsellProduct,
    private val order: Order
) : () -> Unit {

    override fun invoke() {
        // The FoodId is rebuilt from the upsell id's raw value. The age flag comes from
        // hasRestrictedProducts for this one product, and the category and cuisine names are
        // passed through unchanged.
        send(
            CartMsg.InsertToCart(
                foodId = FoodId(product.id.value),
                additions = SelectedAddition.Nothing,
                restaurant = order.restaurant,
                fromUpsell = true,
                ageRestricted = hasRestrictedProducts(upsellProduct = product),
                categorySef = product.categorySefName,
                cuisineSef = product.cuisineSefName
            )
        )
    }
}
