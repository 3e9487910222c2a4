/*
 * Pairs an optional message with an optional popup; either may be null.
 */
package model

data class DeleteUserConfirm(val message: String?,
                             val popup: DeleteUserConfirmPopup?)
