/*
 * Saves the value of the restaurant id's sefName to preferences as the last restaurant.
 */
package ui.restaurant_compose

import android.content.Context
import app.saveLastRestaurant
import common.preferences
import model.RestaurantId

suspend fun saveLastRestaurantEffect(context: Context, id: RestaurantId) {
    context.preferences.saveLastRestaurant(id.sefName.value)
}
