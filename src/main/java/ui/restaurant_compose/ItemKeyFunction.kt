/*
 * Builds a list key for an index by passing the index and its item to key.
 */
package ui.restaurant_compose

import core.model.DsaProduct

private class ItemKeyFunction(
    private val key: (index: Int, item: DsaProduct?) -> Any,
    private val items: List<DsaProduct?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
