/*
 * Hosts the precise-location screen. On back it logs a close event and, for Cart or Restaurant
 * contexts only, sends ClearSelectedFood.
 */
package ui

import analytics.trackEvent
import app.gson
import app.send
import common.BaseActivity
import common.ui
import core.CartMsg
import sk.evlenex.bistro.databinding.RestaurantPreciseLocationBinding

class PreciseLocationActivity : BaseActivity(ui(RestaurantPreciseLocationBinding::inflate, RestaurantPreciseLocationBinding::preciseLocation)) {

    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent("RestaurantDetailSpecifySearchClose")
        // OPEN_TYPE must hold PreciseLocationWrapper JSON; a missing extra throws at the !!
        // operator.
        when (gson.fromJson(intent.getStringExtra("OPEN_TYPE")!!, PreciseLocationWrapper::class.java).data) {
            is PreciseLocation.Cart, is PreciseLocation.Restaurant -> send(CartMsg.ClearSelectedFood)
            else -> Unit
        }
    }
}
