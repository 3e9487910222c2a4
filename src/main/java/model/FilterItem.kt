/*
 * Holds one selectable filter entry, whose slider options may be null.
 */
package model

data class FilterItem(
    val id: String,
    val label: String,
    val selected: Boolean,
    val options: FilterSliderOptions?
)
