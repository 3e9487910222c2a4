/*
 * Four kinds of simple category line: favourites, bestselling, discounts, info.
 */
package ui.restaurant_compose

enum class CategorySimpleLineType {
    FAVOURITE,
    BESTSELLING,
    DISCOUNTS,
    INFO,
}
