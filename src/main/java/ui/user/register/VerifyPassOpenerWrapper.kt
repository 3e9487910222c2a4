/*
 * Wraps a single VerifyPassOpener in a data class so instances compare by that value.
 */
package ui.user.register

data class VerifyPassOpenerWrapper(val data: VerifyPassOpener)
