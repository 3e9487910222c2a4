/*
 * Three overloads of startRestaurantsConflict open RestaurantConflictActivity, each putting the
 * restaurant name under the "restaurant" extra and starting the activity from the receiver's
 * context; only the Context overload also adds a merchandise type.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.View
import common.BaseActivityWithCompose
import model.MerchandiseType

fun View.startRestaurantsConflict(restaurantName: String) {
    val context = context
    val intent = Intent(context, RestaurantConflictActivity::class.java)
    intent.putExtra("restaurant", restaurantName)
    context.startActivity(intent)
}

fun Context.startRestaurantsConflict(restaurantName: String, merchandiseType: MerchandiseType) {
    val intent = Intent(this, RestaurantConflictActivity::class.java)
    intent.putExtra("restaurant", restaurantName)
    // The enum is sent as its name string, not as the enum value itself.
    intent.putExtra("merchandiseType", merchandiseType.name)
    startActivity(intent)
}


fun BaseActivityWithCompose.startRestaurantsConflict(restaurantName: String) {
    val intent = Intent(this, RestaurantConflictActivity::class.java)
    intent.putExtra("restaurant", restaurantName)
    startActivity(intent)
}
