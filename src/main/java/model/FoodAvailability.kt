/*
 * Food is either available, or unavailable with date and time bounds held as strings.
 */
package model

sealed class FoodAvailability {
    object Available: FoodAvailability()
    data class NotAvailable(val fromDate: String, val fromTime: String, val toTime: String): FoodAvailability()

}
