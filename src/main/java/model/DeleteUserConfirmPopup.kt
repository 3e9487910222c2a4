/*
 * Holds a nullable title and message; equality compares both fields.
 */
package model

data class DeleteUserConfirmPopup(val title: String?,
                                  val message: String?)
