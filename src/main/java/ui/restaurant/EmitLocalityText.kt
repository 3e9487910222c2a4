/*
 * Emits the current text of the picker's locality input field to the collecting flow.
 */
package ui.restaurant

import common.getString
import kotlinx.coroutines.flow.FlowCollector
import sk.evlenex.bistro.databinding.LocalityPickerBinding

internal suspend fun FlowCollector<String>.emitLocalityText(b: LocalityPickerBinding) =
    emit(b.localityButtons.localityPickerCardLocalityText.getString())
