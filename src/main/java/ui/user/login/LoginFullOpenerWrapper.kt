/*
 * Data-class wrapper around one LoginFullOpener; for Review, equality compares instances, since
 * Review is not a data class.
 */
package ui.user.login

data class LoginFullOpenerWrapper(val data: LoginFullOpener)
