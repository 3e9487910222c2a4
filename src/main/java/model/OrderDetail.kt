/*
 * Holds everything known about a single placed order in one value: amounts, credits, delivery or
 * takeaway details, ordered products, discounts, extra fees, rating state and a refresh status
 * carrying a BistroError. Every property is a val, so a changed order is a new instance made with
 * copy().
 */
package model

import api.BistroError
import functional.Update
import java.util.Date

/**
 * Data-class equality covers every constructor property, including refreshing. Two orders that
 * differ only in refresh state therefore compare unequal. The products for rating are kept in a
 * separate list from the ordered products.
 */
data class OrderDetail(
        val productsForRating: List<ProductForRating>,

        val id: String,
        val price: Money,
        val canRate: Boolean,
        val usedCredits: Credits,
        val date: Date,
        val isTakeaway: Boolean,
        val isUpstairsDelivery: Boolean,
        val deliveryTime: String?,
        val status: OrderStatus,
        val statusText: String,
        val restaurantName: String,
        val restaurantReaction: String?,
        val restaurantId: RestaurantId,
        val shipping: Money,
        val wrapping: Money,
        val surcharge: Money,
        val paymentType: OrderPaymentType,
        val address: DeliveryLocality?,
        val takeawayAddress: String?,
        val products: List<OrderedProduct>,
        val discounts: List<AppliedDiscount>,
        val refreshing: Update<BistroError>,
        val canReorder: Boolean,
        val canEditRating: Boolean,
        val ratingText: String,
        val ratingGrade: Float,
        val isRated: Boolean,
        val ratingHash: String,
        val confirmedDeliveryTime: Int,
        val bistroCarrier: Boolean,
        val SPDDonations: Money?,
        val upstairsDeliveryPrice: Money?,
        val depositPrice: Money?,
        val depositQuantity: Int,
        val extraFees: List<ExtraFee>,
        val merchandiseType: MerchandiseType
)
