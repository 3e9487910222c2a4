/*
 * Names the kinds of restaurant, food and promotion lists.
 */
package model

enum class ListTypes {
    RecentRestaurant,
    BestRatedRestaurant,
    DiscountRestaurant,
    FavouriteRestaurant,
    RecentFood,
    DiscountFood,
    BestsellerFood,
    Promotion
}
