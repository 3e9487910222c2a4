package ui.restaurant

import android.content.DialogInterface
import common.showKeyboard
import sk.evlenex.bistro.databinding.LocalityPickerBinding

internal class LocalityPickerTimeoutDismiss(
    private val binding: LocalityPickerBinding
) : (DialogInterface) -> Unit {
    /**
     * Runs from the GPS failure dialog's button and switches the picker to manual locality entry.
     */
    override fun invoke(d: DialogInterface) {
        binding.localityButtons.localityPickerCardLocality.performClick()
        binding.localityButtons.localityPickerCardLocalityText.showKeyboard(true)
        binding.localityButtons.localityPickerCardLocalityText.apply {
            // The cursor goes to the end of the text, or to 0 when the text is null.
            setSelection(binding.localityButtons.localityPickerCardLocalityText.text?.length ?: 0)
        }
    }
}
