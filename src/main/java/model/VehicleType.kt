/*
 * Lists vehicle kinds used in order tracking, each tied to the string resource that names it on
 * screen.
 */
package model

import androidx.annotation.StringRes
import sk.evlenex.bistro.R

enum class VehicleType (@StringRes val textId: Int) {
    TYPE_CAR(textId = R.string.tracking_car),
    TYPE_MOTOR_SCOOTER(textId = R.string.tracking_motorbike),
    TYPE_BICYCLE(textId = R.string.tracking_bicycle),
    TYPE_SCOOTER(textId = R.string.tracking_scooter),
    TYPE_PEDESTRIAN(textId = R.string.tracking_pedestrian)
}
