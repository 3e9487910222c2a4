/*
 * Holds one user report: its type, a required description and optional contact details.
 */
package ui

data class BugOrSuggestionData(val type: UserSuggestionOpener, val description: String, val name: String?, val email: String?, val phone: String?)
