/*
 * Enumerates the named states a planned order can report, Unknown included.
 */
package model

enum class PlannedOrderState {
    Unknown, Initial, Waiting, Preparing, Finished, Canceled, Delivering
}
