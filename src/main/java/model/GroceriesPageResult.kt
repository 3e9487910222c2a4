/*
 * One page of groceries, its filter, next-page token and scroll flag.
 */
package model

data class GroceriesPageResult(
    val nextPage: String?,
    val groceries: List<SelectableFood.Grocery>,
    val filter: GroceryFilter.PageFilter,
    val scrollDown: Boolean = false,
)
