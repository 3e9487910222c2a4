/*
 * Typed device id, so it is not passed where another string belongs.
 */
package model

data class DeviceID(val value: String)
