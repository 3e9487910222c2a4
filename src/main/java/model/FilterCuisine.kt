/*
 * One selectable cuisine filter entry; count and info may be null.
 */
package model

data class FilterCuisine(
    val id: String,
    val label: String,
    val selected: Boolean,
    val count: Int?,
    val info: String?
)
