/*
 * Holds one user's session state as a single immutable value. It has identity fields plus a State
 * or Update with BistroError for each remote resource or user action, and is changed by copying,
 * mostly through SessionZoom.
 */
package model

import api.BistroError
import functional.State
import functional.Update
import gr.Paging
import kotlin.Pair
import kotlin.Unit

/**
 * As a data class it gets structural equality and copy. readMessage, deletingMessage,
 * deletingAddress and dataForRatingEdit have defaults, so constructor calls may omit them.
 */
data class Session(
	val sid: SessionId,
	val token: Token,
	val user: UserData,
	val orderSort: OrdersSort,
	val userNewOrders: State<BistroError, Paging<UserOrders>>?,
	val userHistoryOrders: State<BistroError, Paging<UserOrders>>?,
	val userOrderDetail: Map<String, State<BistroError, OrderDetail>>,
	val userAddresses: State<BistroError, List<DeliveryLocality>>?,
	val creditTransactions: State<BistroError, List<CreditTransaction>>?,
	val messages: State<BistroError, Paging<List<MessageItem>>>?,
	val readMessage: Update<BistroError> = Update.NotRunning,
	val deletingMessage: Update<BistroError> = Update.NotRunning,
	val addressesRefresh: Update<BistroError>,
	val editAddress: Update<BistroError>,
	val editUser: Update<BistroError>,
	val deletingAddress: Update<BistroError> = Update.NotRunning,
	val removeCreditCard: State<BistroError, Unit>?,
	val updateCardCard: State<BistroError, Unit>?,
	val comfortPayCards: State<BistroError, List<ComfortPayCard>>?,
	val submitRating: Update<BistroError>,
	val reorderState: State<BistroError, Pair<RestaurantId, DeliveryLocality>>?,
	val dataForRatingEdit: Map<String, State<BistroError, OrderEdit>> = emptyMap(),
	val saveGeneralSettings: State<BistroError, NotificationSettings>?,
	val removeAccount: State<BistroError, String>?
)
