/*
 * Orders promotions by ascending position using compareValues, which puts nulls first if position
 * is nullable.
 */
package ui.restaurant_compose

import kotlin.comparisons.compareValues
import model.RestaurantPromotion

class PositionComparator : Comparator<RestaurantPromotion> {
    override fun compare(first: RestaurantPromotion, second: RestaurantPromotion): Int =
        compareValues(first.position, second.position)
}
