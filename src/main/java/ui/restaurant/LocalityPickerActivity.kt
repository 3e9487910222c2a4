/*
 * Hosts the locality picker screen and records an analytics event when the user backs out.
 */
package ui.restaurant

import analytics.trackEvent

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.LocalityPickerBinding

class LocalityPickerActivity : BaseActivity(ui(LocalityPickerBinding::inflate, LocalityPickerBinding::localityPicker)) {
    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after the default back handling has run, through the base context.
        baseContext.trackEvent("RestaurantsLocalityCancel")
    }
}
