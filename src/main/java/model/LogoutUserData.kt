/*
 * Pairs an optional title and message tied to a logout.
 */
package model

data class LogoutUserData(
    val title: String?,
    val message: String?,
)
