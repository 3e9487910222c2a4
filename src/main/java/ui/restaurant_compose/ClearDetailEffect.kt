/*
 * Fits the DisposableEffect body signature: entering does nothing, and disposal sends
 * RestaurantMsg.ClearDetail for the restaurant id given at construction.
 */
package ui.restaurant_compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.send
import core.RestaurantMsg
import model.RestaurantId

class ClearDetailEffect(private val id: RestaurantId) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            send(RestaurantMsg.ClearDetail(id))
        }
    }
}
