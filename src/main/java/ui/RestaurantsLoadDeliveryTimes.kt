/*
 * Ignores its Int argument and sends a message to load restaurant delivery times.
 */
package ui

import app.send
import core.Msg

internal object RestaurantsLoadDeliveryTimes : (Int) -> Unit {
    override fun invoke(it: Int) {
        send(Msg.LoadRestaurantsDeliveryTimes)
    }
}
