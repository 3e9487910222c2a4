/*
 * Orders items by their RestaurantPromotion position; the cast throws if either item passed in is
 * not a RestaurantPromotion.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import model.RestaurantPromotion

class RestaurantPromotionPositionComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int = compareValues((a as RestaurantPromotion).position, (b as RestaurantPromotion).position)
}
