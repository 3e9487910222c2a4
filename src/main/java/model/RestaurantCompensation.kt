/*
 * Immutable record of a compensation's code, float value, title, text and conditions, all
 * non-null.
 */
package model

data class RestaurantCompensation(
    val code: String,
    val value: Float,
    val title: String,
    val text: String,
    val conditions: String
)
