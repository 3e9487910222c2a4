/*
 * Closed set of delivery timings: on time, or earlier or later, each with an optional minute
 * count.
 */
package model

sealed class DeliveryType {
    object InTime : DeliveryType()

    data class Before(
        val minutes: Int?
    ) : DeliveryType()

    data class Later(
        val minutes: Int?
    ) : DeliveryType()
}
