/*
 * Provides a key function that returns null for every item it is given.
 */
package ui.restaurant_compose

object SearchResultLambdaItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
