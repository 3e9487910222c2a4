/*
 * Two-value enum, account and checkout, naming where user editing is opened from.
 */
package ui

enum class EditUserOpener {
    account,
    checkout
}
