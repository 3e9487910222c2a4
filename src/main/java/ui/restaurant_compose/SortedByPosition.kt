/*
 * Orders promotions by ascending position; both arguments are cast to RestaurantPromotion, so
 * comparing any other type throws.
 */
package ui.restaurant_compose

import model.RestaurantPromotion

class SortedByPosition<T> : Comparator<T>
{
    override fun compare(a: T, b: T) =
        (a as RestaurantPromotion).position.compareTo((b as RestaurantPromotion).position)
}
