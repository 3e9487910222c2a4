/*
 * Immutable terms entry with title, text and section; equality compares all three.
 */
package model

data class TermAndCondition(
        val title: String,
        val text: String,
        val section : String
)
