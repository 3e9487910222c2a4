/*
 * Describes a promotion by its text, an action string and an optional image.
 */
package model

data class Promotion(
    val text: String,
    val action: String,
    val image: String?,
)
