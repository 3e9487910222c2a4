/*
 * Immutable value holder for one tracked order: identifiers, driver, money breakdown, state,
 * addresses, coordinates and line items, with equality and copy generated from these fields.
 */
package model

/**
 * Only the three LatLon positions default to null; every other field, even a nullable one, must be
 * passed explicitly.
 */
data class TrackedOrder(
    val orderId: String,
    val orderHash: String,
    val restaurant: String,
    val driverVehicle: DriverVehicle?,
    val driverName: String?,
    val price: Money,
    val wrapping: Money,
    val surcharge: Money,
    val shipping: Money,
    val upstairsDelivery: Money?,
    val stateDescription: String?,
    val eta: String?,
    val state: PlannedOrderState,
    val reasonText: String?,
    val usedCredits: Credits,
    val deliveryAddress: String?,
    val restaurantAddress: String?,
    val depositQuantity: Int?,
    val depositPrice: Money?,
    val customerLatLon: LatLon? = null,
    val driverLatLon: LatLon? = null,
    val restaurantLatLon: LatLon? = null,
    val extraFees: List<ExtraFee>,
    val products: List<OrderedProduct>,
    val discounts: List<AppliedDiscount>,
    val paymentType: PaymentTypes,
    val paymentName: String,
    val canRateBK: Boolean
)
