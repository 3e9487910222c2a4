/*
 * Function object that reads a Restaurant's shareLink, which is null when none is set.
 */
package model

object RestaurantShareLinkGetter : (Restaurant) -> String? {
    override fun invoke(p1: Restaurant): String? {
        return p1.shareLink
    }
}
