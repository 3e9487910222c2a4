/*
 * Two search kinds whose constants are lowercase, so their names are lowercase text.
 */
package model

enum class SearchType {
    restaurant,
    product
}
