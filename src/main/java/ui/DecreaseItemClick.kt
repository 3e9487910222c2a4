/*
 * Click handler that lowers a cart item's quantity, identified by its cart id, and logs a
 * CartProductRemove event with the food name.
 */
package ui

import analytics.trackEvent

import android.view.View

import app.send

import common.context

import core.CartMsg

import model.CartItem

import sk.evlenex.bistro.databinding.CartCartItemFoodBinding

class DecreaseItemClick(private val item: CartItem, private val binding: CartCartItemFoodBinding) :
    (View) -> Unit {
    override fun invoke(it: View) {
        send(CartMsg.DecreaseItemInCart(item.cartId))
        // Tracking goes through the row binding's context, not the clicked view.
        binding.context.trackEvent("CartProductRemove", item.food.name)
    }
}
