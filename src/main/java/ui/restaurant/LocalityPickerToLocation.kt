/*
 * Transition that ignores the current picker state and always yields Location.
 */
package ui.restaurant

internal object LocalityPickerToLocation : (LocationPickerState) -> LocationPickerState {
    override fun invoke(state: LocationPickerState) = LocationPickerState.Location
}
