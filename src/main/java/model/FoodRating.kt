/*
 * Either one overall Int score, or Int scores per Long key in a map.
 */
package model

sealed class FoodRating
{
    data class Overall(val rating: Int): FoodRating()
    data class Products(val items: Map<Long, Int>): FoodRating()
}
