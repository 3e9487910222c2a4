/*
 * Driver's vehicle details; every field defaults to null, so any of them may be left out.
 */
package model

data class DriverVehicle(
    val ecv: String? = null,
    val model: String? = null,
    val color: String? = null,
    val type: VehicleType? = null
)
