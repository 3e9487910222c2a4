/*
 * Restaurant summary with name, sef name, open and preorder flags; only the image may be null.
 */
package model

data class RestaurantForYou(
    val name: String,
    val image: String?,
    val sefName: String,
    val isOpened: Boolean,
    val canPreorder: Boolean
)
