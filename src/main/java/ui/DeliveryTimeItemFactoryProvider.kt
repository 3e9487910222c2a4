/*
 * Turns a delivery date into a Layout lambda. The lambda calls its argument with the checkout
 * spinner item resource, then fills that view through deliveryTime.
 */
package ui

import android.view.View

import java.util.Date

import model.OrderRestaurant

import sk.evlenex.bistro.R

class DeliveryTimeItemFactoryProvider(
    private val deliveryTime: (View, Date, Boolean) -> View,
    private val restaurant: OrderRestaurant
) : (Date) -> Layout {
    override fun invoke(item: Date): Layout {
        // Nothing is built until the lambda runs, and tastyTomorrow is read at that moment, not at
        // construction.
        return {
            deliveryTime.invoke(
                it(R.layout.checkout_spinner_item),
                item,
                restaurant.tastyTomorrow
            )
        }
    }
}
