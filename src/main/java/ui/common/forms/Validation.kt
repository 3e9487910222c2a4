/*
 * Holds a mutable failure flag, which is false until set.
 */
package ui.common.forms

class Validation(var isFailed: Boolean = false)
