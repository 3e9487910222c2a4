/*
 * Makes the locality text visible, reversing the hide done by SelectGpsMode.
 */
package ui.restaurant

import common.visible
import sk.evlenex.bistro.databinding.LocalityPickerButtonsBinding

class ShowLocalityText(
    private val binding: LocalityPickerButtonsBinding,
) : () -> Unit {
    override operator fun invoke() = binding.localityPickerCardLocalityText.visible()
}
