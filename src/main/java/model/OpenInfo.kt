/*
 * Holds opening and delivery status, pairing formatted open time with raw Long timestamps;
 * nullable texts may be absent.
 */
package model

data class OpenInfo(
    val canPreorder: Boolean,
    val isOpen: Boolean,
    val openFrom: String,
    val openFromRaw: Long,
    val customCloseText: String?,
    val openToRaw: Long,
    val hasLaterDelivery: Boolean,
    val hasLaterDeliveryText: String?,
    val laterDeliveryActiveFrom: String?
)
