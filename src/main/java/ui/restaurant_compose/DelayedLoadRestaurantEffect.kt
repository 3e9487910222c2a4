package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import app.send
import core.RestaurantMsg
import kotlinx.coroutines.delay
import model.RestaurantId
import model.RestaurantLocality

// Reloads the restaurant after the stored delay; does nothing when none is set
suspend fun delayedLoadRestaurantEffect(openTodayAt: MutableState<Long?>, id: RestaurantId, locality: RestaurantLocality) {
    val delayAt = openTodayAt.value ?: return
    // The value is in milliseconds, e.g. 60000 reloads after one minute.
    delay(delayAt)
    send(RestaurantMsg.LoadRestaurant(id, locality))
}
