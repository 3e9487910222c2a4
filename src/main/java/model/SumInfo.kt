package model

/**
 * Summary info
 */

data class SumInfo(
        val orders: Int,
        val ordersToRate: Int,
        val activeOrders: Int,
        val addresses: Int,
        val notifications: Int,
        val notificationsUnread: Int
)
