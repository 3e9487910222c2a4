/*
 * Groups filter items under one filter type and id, with an optional label.
 */
package model

data class FilterHeader(
    val type: FilterType,
    val label: String?,
    val id: String,
    val items: List<FilterItem>
)
