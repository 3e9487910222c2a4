/*
 * Outcomes of a location lookup; only LocationName carries data, a string.
 */
package ui.restaurant

sealed class LocationType {
    object Loading: LocationType()
    object LocationDisabled: LocationType()
    object Timeout: LocationType()
    object NotAvailable: LocationType()
    data class LocationName(val data: String): LocationType()
}
