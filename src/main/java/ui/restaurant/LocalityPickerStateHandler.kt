/*
 * Turns the state of a locality search into the picker's UI. The loading indicator shows only
 * while loading. A failure becomes an in-list error row, a dialog or a snackbar. Content fills the
 * locality list and publishes it to the shared deliveryLocality flow, which LocalityNameFlatMap
 * reads. It also rebinds the GPS card's click handler.
 */
package ui.restaurant

import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import common.debounceClick
import common.getMessage
import common.item
import common.setString
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.snackbarResumed
import common.visibleIf
import functional.State
import model.DeliveryLocality
import sk.evlenex.bistro.databinding.AddressSuggestErrorBinding
import sk.evlenex.bistro.databinding.LocalityPickerBinding
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The class is the handler function itself: invoke is delegated to this lambda, which ignores the
 * query half of the pair.
 */
class LocalityPickerStateHandler(
        private val binding: LocalityPickerBinding,
        private val layout: CoordinatorLayout,
) : (Pair<String, State<BistroError, List<DeliveryLocality>>>) -> Unit by({ (_, state): Pair<String, State<BistroError, List<DeliveryLocality>>> ->
    binding.localityLoadingResults.visibleIf(state is State.Loading)
    when (state) {
        is State.Failure ->
            if (state.value.isErrorCode(ErrorCodes.autocompleteLocationNotFound)) {
                // A not-found error replaces the list with a single suggestion-error row instead
                // of interrupting with a dialog or snackbar.
                binding.localityPickerLocalities.show(
                        listOf(
                                item(
                                        AddressSuggestErrorBinding::inflate,
                                        show = ShowAddressSuggestError(state),
                                ),
                        ),
                )
            } else if (state.value.shouldShowUnExceptedDialog()) {
                showUnExceptedDialog(state.value, layout.context)
            } else {
                // Errors that need no dialog only get a snackbar with their message.
                layout.snackbarResumed(state.value.getMessage(layout.context))
            }
        is State.Content -> {
            // tryEmit does not suspend, so this plain, non-suspend function can still publish the
            // list.
            deliveryLocality.tryEmit(state.value)

            val LOCATION_PICKER_STATE = locationPickerState.value()

            // A location type that is still loading counts as no location name yet
            val LOCATION_NAME_LAST_STATE = locationType.value()
                    .let { if (it == LocationType.Loading) null else it }

            // The GPS card shows the first locality's name only in GPS mode with a resolved name.
            // An empty list gives an empty string, and a Loading type counts as no name.
            if (LOCATION_NAME_LAST_STATE is LocationType.LocationName && LOCATION_PICKER_STATE == LocationPickerState.GPS) {
                binding.localityButtons.localityPickerCardGpsText.setString(
                        state.value.firstOrNull()?.name ?: ""
                )
            }

            // Each Content state rebinds the click so that it acts on this state. A Loading state
            // swaps it for NoDebounceClickListener.
            binding.localityButtons.localityPickerCardGpsText.debounceClick(
                    SelectLocalityOnClick(
                            state,
                            layout,
                    ),
            )

            val list = if (state.value.isNotEmpty()) state.value else emptyList()

            // The second argument is true only for the final entry. With three localities, only
            // index 2 gets true.
            binding.localityPickerLocalities.show(list.mapIndexed { i, item ->
                locationItem(item, i == list.size - 1)
            })
        }
        is State.Loading ->
            binding.localityButtons.localityPickerCardGpsText.setOnClickListener(
                    NoDebounceClickListener(),
            )
    }
})
