/*
 * Three section variants each hold items and a ListTypes value, and only the restaurant and
 * product ones carry a name.
 */
package model

sealed class ForYouType {
    data class  ForYouRestaurantForYou(val name: String, val items: List<RestaurantForYou>, val listType: ListTypes) : ForYouType()
    data class ForYouPromotions(val items: List<Promotion>, val listType: ListTypes) : ForYouType()
    data class ForYouProducts(val name: String, val items: List<Product>, val listType: ListTypes) : ForYouType()
}
