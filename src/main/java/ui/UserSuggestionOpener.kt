/*
 * Two suggestion kinds: a stateless singleton tip, or a bug whose two text details default to
 * null.
 */
package ui

sealed class UserSuggestionOpener {
    object Tip : UserSuggestionOpener()
    data class Bug(
        val error: String? = null,
        val additionalInfo: String? = null,
    ) : UserSuggestionOpener()
}
