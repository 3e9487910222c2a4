/*
 * Switches the picker buttons into GPS mode. A progress indicator replaces the locality text, only
 * the locality card stays tappable, and the GPS picker state is published.
 */
package ui.restaurant

import common.gone
import common.visible
import shared.updateFlowValue
import sk.evlenex.bistro.databinding.LocalityPickerButtonsBinding

class SelectGpsMode(
    private val binding: LocalityPickerButtonsBinding,
) : () -> Unit {
    override operator fun invoke() {
        binding.localityPickerCardGpsProgress.visible()
        binding.localityPickerCardLocalityText.gone()
        binding.localityPickerCardLocality.isClickable = true
        binding.localityPickerCardGps.isClickable = false
        locationPickerState.updateFlowValue(LocationPickerState.GPS)
    }
}
