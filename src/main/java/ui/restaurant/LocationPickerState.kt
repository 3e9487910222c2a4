/*
 * Two modes of the location picker: GPS or a location.
 */
package ui.restaurant

enum class LocationPickerState {
    GPS,
    Location,
}
