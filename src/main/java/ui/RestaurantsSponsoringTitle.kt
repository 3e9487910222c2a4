/*
 * Sets a restaurants header's title to the sponsoring string resource when applied to a header
 * binding.
 */
package ui

import common.string
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantsHeaderBinding

internal object RestaurantsSponsoringTitle : (RestaurantsHeaderBinding) -> Unit {
    override fun invoke(item: RestaurantsHeaderBinding) {
        item.restaurantsHeaderTitle.text = item.string(R.string.restaurant_sponsoring)
    }
}
