/*
 * Adapts an item-based key function to a lookup by index, returning key(items[i]).
 */
package ui.restaurant_compose

class SearchResultLambdaItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int) = key(items[i])
}
