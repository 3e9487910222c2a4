/*
 * Status of a placed order, one of three values.
 */
package model

enum class OrderStatus {
    WAITING, ACCEPTED, DENIED
}
