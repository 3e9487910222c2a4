/*
 * Switches the picker buttons into manual locality mode. The GPS card's content is hidden, only
 * the GPS card stays tappable, and the Location picker state is published.
 */
package ui.restaurant

import common.gone
import shared.updateFlowValue
import sk.evlenex.bistro.databinding.LocalityPickerButtonsBinding

class SelectLocationMode(
    private val binding: LocalityPickerButtonsBinding,
) : () -> Unit {
    override operator fun invoke() {
        binding.localityPickerCardGpsContent.gone()
        binding.localityPickerCardLocality.isClickable = false
        binding.localityPickerCardGps.isClickable = true
        locationPickerState.updateFlowValue(LocationPickerState.Location)
    }
}
