package model

import java.util.Date

/**
 * Closed set of fulfilment choices: delivery or take-away, each either immediate or scheduled for
 * a time.
 */
sealed class DeliveryTypeOrder {
    data class DeliveryLater(val time: Date) : DeliveryTypeOrder()
    object DeliveryImmediately : DeliveryTypeOrder()
    /**
     * Unlike the Date used for scheduled delivery, scheduled take-away stores its time as a plain
     * Int.
     */
    data class TakeAwayLater(val time: Int) : DeliveryTypeOrder()
    object TakeAwayImmediately : DeliveryTypeOrder()
}
