/*
 * Models list rows as either a named header or a grocery item, each carrying a Long id.
 */
package ui.restaurant_compose

import model.SelectableFood

sealed interface UiElement {
    val id: Long

    data class Header(
        override val id: Long,
        val name: String,
    ) : UiElement

    data class Item(
        override val id: Long,
        val product: SelectableFood.Grocery,
    ) : UiElement
}
