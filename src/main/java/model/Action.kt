/*
 * Pairs an optional text with an optional image string; either may be null.
 */
package model

data class Action(
    val text: String?,
    val image: String?
)
