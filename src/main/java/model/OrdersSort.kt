/*
 * Two keys for sorting orders: by date or by rating.
 */
package model

enum class OrdersSort {
    date,
    rating,
}
