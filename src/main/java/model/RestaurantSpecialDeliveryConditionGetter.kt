/*
 * Function object that reads a Restaurant's specialDeliveryCondition, which is null when none is
 * set.
 */
package model

object RestaurantSpecialDeliveryConditionGetter : (Restaurant) -> String? {
    override fun invoke(p1: Restaurant): String? {
        return p1.specialDeliveryCondition
    }
}
