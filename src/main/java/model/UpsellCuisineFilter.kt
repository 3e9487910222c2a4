/*
 * Holds one nullable filter string, so data class equality compares only that value.
 */
package model

data class UpsellCuisineFilter(
    val filter: String?
)
