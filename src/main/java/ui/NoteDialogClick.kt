/*
 * Click handler for a cart food row: it logs the given analytics event on the tracked view, then
 * opens the note dialog for the item.
 */
package ui

import analytics.trackEvent

import android.view.View

import model.CartItem
import model.DeliveryLocality
import model.OrderRestaurant

import sk.evlenex.bistro.databinding.CartCartItemFoodBinding

class NoteDialogClick(
    private val trackedView: View,
    private val analyticsEvent: String,
    private val binding: CartCartItemFoodBinding,
    private val item: CartItem,
    private val locality: DeliveryLocality,
    private val restaurant: OrderRestaurant
) : (View) -> Unit {
    override fun invoke(it: View) {
        trackedView.trackEvent(analyticsEvent)
        // The dialog is attached to the row's root view and receives the delivery locality and the
        // restaurant's merchandise type.
        addNoteDialog(binding.root, item, locality, restaurant.merchandiseType)
    }
}
