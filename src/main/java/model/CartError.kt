/*
 * Cart error record: integer code, nullable data, title and message.
 */
package model

data class CartError(
    val code: Int,
    val data: String?,
    val title: String,
    val message: String
)
