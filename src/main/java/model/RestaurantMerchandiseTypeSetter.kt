/*
 * Function object that returns a copy of a Restaurant with its MerchandiseType replaced.
 */
package model

object RestaurantMerchandiseTypeSetter : (Restaurant, MerchandiseType) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: MerchandiseType): Restaurant =
        prop1.copy(merchandiseType = prop2)
}
