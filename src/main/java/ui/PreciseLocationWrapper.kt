/*
 * PreciseLocationActivity parses its OPEN_TYPE extra into this wrapper.
 */
package ui

data class PreciseLocationWrapper(val data: PreciseLocation)
