/*
 * Click handler that raises a cart item's quantity, identified by its cart id, and logs a
 * CartProductAdd event with the food name.
 */
package ui

import analytics.trackEvent

import android.view.View

import app.send

import common.context

import core.CartMsg

import model.CartItem

import sk.evlenex.bistro.databinding.CartCartItemFoodBinding

class IncreaseItemClick(private val item: CartItem, private val binding: CartCartItemFoodBinding) :
    (View) -> Unit {
    override fun invoke(it: View) {
        send(CartMsg.IncreaseItemInCart(item.cartId))
        // Tracking goes through the row binding's context, not the clicked view.
        binding.context.trackEvent("CartProductAdd", item.food.name)
    }
}
