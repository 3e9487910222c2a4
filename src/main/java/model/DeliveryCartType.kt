/*
 * Three constants, each carrying a fixed integer id, 0 through 2.
 */
package model

enum class DeliveryCartType(val id: Int) {
    takeaway(0),
    delivery(1),
    upstairsDelivery(2)
}
