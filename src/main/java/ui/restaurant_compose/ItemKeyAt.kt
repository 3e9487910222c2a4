/*
 * Maps a list index to the key of the item at that index; out-of-range indexes throw.
 */
package ui.restaurant_compose

class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any
{
    override fun invoke(index: Int) = key(items[index])
}
