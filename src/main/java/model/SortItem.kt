/*
 * Immutable sort option; data-class equality compares id, label and selected together.
 */
package model

data class SortItem(val id: String, val label: String, val selected: Boolean)
