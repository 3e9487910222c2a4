/*
 * Click handler for a cart food row: it logs the given analytics event on the tracked view, then
 * opens the additions editor for the item, prefilled with its current additions.
 */
package ui

import analytics.trackEvent

import android.view.View

import model.CartItem
import model.OrderRestaurant

import sk.evlenex.bistro.databinding.CartCartItemFoodBinding

class AdditionsClick(
    private val trackedView: View,
    private val analyticsEvent: String,
    private val binding: CartCartItemFoodBinding,
    private val item: CartItem,
    private val restaurant: OrderRestaurant
) : (View) -> Unit {
    override fun invoke(it: View) {
        trackedView.trackEvent(analyticsEvent)
        binding.root.startAdditions(
            item.toAdditionsFood(),
            restaurant,
            item.additions.map { it.first.id_attribute to AdditionWithQuantity(it.first, it.second) },
            item,
            false
        )
    }
}
