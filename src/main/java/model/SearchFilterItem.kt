/*
 * A filter entry with an id and a label, compared by both.
 */
package model

data class SearchFilterItem(val id: String, val label: String)
