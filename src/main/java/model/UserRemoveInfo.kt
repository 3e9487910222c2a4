/*
 * Carries optional info text plus an optional popup title and message.
 */
package model

data class UserRemoveInfo(val info: String?, val popupTitle: String?, val popupMessage: String?)
