/*
 * Wraps a caught exception as the cause and tags it with an action string.
 */
package ui.common

class BistroSheetException(val action: String, exception: Exception) : Throwable(exception)
