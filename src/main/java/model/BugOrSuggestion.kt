/*
 * Carries a title and a message, either of which may be null.
 */
package model

data class BugOrSuggestion(
    val title: String?,
    val message: String?
)
