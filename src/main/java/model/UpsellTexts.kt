/*
 * Carries two non-null display strings, a heading and a showAll label.
 */
package model

data class UpsellTexts(
    val heading: String,
    val showAll: String
)
