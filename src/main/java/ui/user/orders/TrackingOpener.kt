/*
 * Lists the screens from which the order tracking screen can be opened.
 */
package ui.user.orders

/**
 * Where the tracking screen was opened from; passed by name in the "OPENER" extra.
 */
enum class TrackingOpener {
    Thanks,
    OrderDetail,
}
