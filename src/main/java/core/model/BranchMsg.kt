/*
 * Sealed set of BaseMsg tracking events; a when over BranchMsg must cover every variant, and each
 * variant carries only its own event's data.
 */
package core.model

import gr.BaseMsg
import model.OrderRestaurant
import model.Restaurant
import model.RestaurantLocality

sealed interface BranchMsg : BaseMsg {
	data class TrackMenu(val restaurant: Restaurant, val locality: RestaurantLocality) : BranchMsg
	data class TrackAddToCart(val restaurant: OrderRestaurant, val category: String?, val cuisine: String?) : BranchMsg
	data class TrackSerp(val cuisine: String?) : BranchMsg
	/**
	 * The three order steps carry no data, so they are singleton objects that can be matched
	 * together as TrackOrder.
	 */
	sealed interface TrackOrder : BranchMsg {
		object TrackViewCart : TrackOrder
		object TrackCheckout : TrackOrder
		object TrackPurchase : TrackOrder
	}
	data class TrackNewCustomerPhone(val revenue: Double) : BranchMsg
	data class TrackReturnCustomerPhone(val revenue: Double) : BranchMsg
	data class TrackNewCustomerEmail(val revenue: Double) : BranchMsg
	data class TrackReturnCustomerEmail(val revenue: Double) : BranchMsg
}
