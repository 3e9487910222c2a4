/*
 * Enumerates tag colours, each paired with a string; PURPLE's string differs from its name.
 */
package model

enum class SearchTagsType(val type: kotlin.String) {
    YELLOW("yellow"),
    WHITE("white"),
    PURPLE("purple-light"),
    ORANGE("orange") }
