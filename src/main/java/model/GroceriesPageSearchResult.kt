/*
 * One page of grocery search results grouped under Long keys, with filter.
 */
package model

data class GroceriesPageSearchResult(
    val nextPage: String?,
    val groceries: Map<Long, List<SelectableFood.Grocery>>,
    val filter: GroceryFilter.SearchFilter,
)
