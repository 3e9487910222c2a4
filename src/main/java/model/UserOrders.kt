/*
 * Bundles user orders with their total count and ratable count.
 */
package model

data class UserOrders(val items: List<UserOrder>, val totalCount: Int, val ratingsAvailableCount: Int)
