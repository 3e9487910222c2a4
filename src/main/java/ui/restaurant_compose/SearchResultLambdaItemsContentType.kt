/*
 * Adapts an item-based content-type function to a lookup by index into items.
 */
package ui.restaurant_compose

class SearchResultLambdaItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int) = contentType(items[i])
}
