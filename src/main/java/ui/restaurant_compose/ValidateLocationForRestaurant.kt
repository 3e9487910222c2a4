/*
 * Acts on the result of checking a delivery location for one restaurant. On success with an
 * orderable, active searched locality, that locality becomes the precise and restaurant locality
 * for the id, and the order address is updated with a cart reload. Otherwise, a pending food item
 * opens the precise location screen for its restaurant. Content and Failure both end with
 * ValidateLocationForRestaurantReset; other states are ignored.
 */
package ui.restaurant_compose

import android.content.Context
import api.BistroError
import app.send
import core.CartMsg
import functional.State
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.PendingFood
import model.RestaurantId
import model.RestaurantLocality
import model.getDeliveryLocality
import ui.PreciseLocation
import ui.startPreciseLocation
import ui.updateOrderAddress

class ValidateLocationForRestaurant(
    private val validateLocationForRestaurant: State<BistroError, DeliveryLocalityKey?>,
    private val searchLocality: DeliveryLocality,
    private val id: RestaurantId,
    private val pendingFood: PendingFood?,
    private val context: Context,
) {
    suspend operator fun invoke() {
        when (validateLocationForRestaurant) {
            is State.Content -> {
                // An inactive value that is null, empty or only whitespace counts as active; for
                // example, orderable with inactive " " takes this branch.
                if (searchLocality.orderable && (searchLocality.inactive == null || searchLocality.inactive.isBlank())) {
                    send(CartMsg.SetPreciseLocality(id, searchLocality))
                    send(CartMsg.SetRestaurantLocality(id, RestaurantLocality.Locality(searchLocality)))
                    updateOrderAddress(searchLocality, reloadCart = true)
                } else {
                    // Locality is not orderable here, ask for a precise location instead
                    pendingFood?.let {
                        // Runs only when pendingFood is non-null; otherwise this branch goes
                        // straight to the reset.
                        context.startPreciseLocation(
                            PreciseLocation.Restaurant(
                                pendingFood.restaurant.id,
                                pendingFood.restaurant.name,
                                pendingFood.restaurant.hasTakeaway,
                                searchLocality.selectedName,
                                pendingFood.restaurant.merchandiseType
                            )
                        )
                    }
                }
                send(CartMsg.ValidateLocationForRestaurantReset)
            }
            is State.Failure -> {
                pendingFood?.let {
                    // Failure carries no locality, so the name comes from the pending food's own
                    // restaurant locality, and "" is used when getDeliveryLocality returns null.
                    val l = pendingFood.restaurantLocality.getDeliveryLocality()
                    context.startPreciseLocation(
                        PreciseLocation.Restaurant(
                            pendingFood.restaurant.id,
                            pendingFood.restaurant.name,
                            pendingFood.restaurant.hasTakeaway,
                            l?.selectedName ?: "",
                            pendingFood.restaurant.merchandiseType
                        )
                    )
                }
                send(CartMsg.ValidateLocationForRestaurantReset)
            }
            else -> {}
        }
    }
}
