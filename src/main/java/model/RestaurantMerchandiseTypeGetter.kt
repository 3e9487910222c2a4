/*
 * Function object that returns the MerchandiseType stored on a Restaurant.
 */
package model

object RestaurantMerchandiseTypeGetter : (Restaurant) -> MerchandiseType {
    override fun invoke(p1: Restaurant): MerchandiseType {
        return p1.merchandiseType
    }
}
