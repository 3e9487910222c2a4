/*
 * Lists the two navigation choices, None and Up.
 */
package common

enum class Navigation { None, Up }
