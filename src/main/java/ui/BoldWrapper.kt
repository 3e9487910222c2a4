/*
 * Wraps a name in HTML bold tags; a null name throws at the !! operator.
 */
package ui

val BoldWrapper = { name: String? -> "<b>${name!!}</b>" }
