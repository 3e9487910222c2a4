/*
 * Empty no-argument function that performs no action when called.
 */
package ui.restaurant_compose

internal fun doNothing() {}
