/*
 * Maps an index to a content type by reading that item, then returning null.
 */
package ui.restaurant_compose

import core.model.DsaProduct

private class ItemContentTypeFunction(
    private val items: List<DsaProduct?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
