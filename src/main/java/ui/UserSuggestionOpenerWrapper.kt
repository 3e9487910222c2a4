/*
 * Holds exactly one non-null suggestion opener, compared by value as a data class.
 */
package ui

data class UserSuggestionOpenerWrapper(
    val data: UserSuggestionOpener
)
