/*
 * Makes the GPS card's content visible, reversing the hide done by SelectLocationMode.
 */
package ui.restaurant

import common.visible
import sk.evlenex.bistro.databinding.LocalityPickerButtonsBinding

class ShowGpsContent(
    private val binding: LocalityPickerButtonsBinding,
) : () -> Unit {
    override operator fun invoke() = binding.localityPickerCardGpsContent.visible()
}
