/*
 * Sealed action type; Field switches on its subtypes for the IME key.
 */
package ui.common.forms

sealed interface KeyboardAction
