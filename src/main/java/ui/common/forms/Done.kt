/*
 * Wraps a callback as a KeyboardAction, with run holding the code to invoke.
 */
package ui.common.forms

class Done(val run: () -> Unit): KeyboardAction
