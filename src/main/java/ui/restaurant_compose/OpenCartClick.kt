/*
 * Handles a cart button click by reporting the current order's basket details, logging an
 * analytics event, marking the cart open and expanding the floating cart button.
 */
package ui.restaurant_compose

import analytics.trackEvent
import android.view.View
import app.state
import com.google.android.material.floatingactionbutton.FloatingActionButton
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantDetailCartBinding
import ui.common.adjustBasket

class OpenCartClick(private val binding: RestaurantDetailCartBinding, private val compose: RestaurantDetailCompose) : (View) -> Unit {
    override fun invoke(it: View) {
        // Basket adjustment is skipped when the global state holds no order; toSet removes
        // repeated categories and cuisines, and mapNotNull drops items without one.
        state.value().order?.let { order ->
            compose.adjustBasket(
                order.locality.municipality,
                order.cart.items.mapNotNull { it.categorySef }.toSet(),
                order.cart.items.mapNotNull { it.cuisine }.toSet(),
                order.restaurant.id,
                order.restaurant.name
            )
        }

        binding.trackEvent("MenuCart")

        compose.isCartOpen().value = true

        compose.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.setExpanded(true)
    }
}
