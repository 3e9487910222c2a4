package model

/**
 * As a data class, equals and hashCode compare every property, including menu and the other lists,
 * so two copies with the same id differ if any field differs. Only location, delayText,
 * deliveries, takeawayAddress, specialDeliveryCondition and shareLink may be null.
 */
data class Restaurant(
    val id: RestaurantId,
    val name: String,
    val bistroCarrier: Boolean,
    val bistroDriver: Boolean,
    val headerImage: String,
    val restaurantLogo: String,
    val ratingAvgGrade: Float,
    val ratingCountGrade: Int,
    val deliveryRating: DeliveryRating,
    val menu: List<MealCategory>,
    val openInfo: OpenInfo,
    val tastyTomorrow: Boolean,
    val contact: RestaurantContact,
    val orderInfo: OrderInfo,
    val location: LatLon?,
    val hasTakeaway: Boolean,
    val onlyTakeaway: Boolean,
    val delayText: String?,
    val takeawayTimes: List<Int>,
    val paymentTypes: List<PaymentTypes>,
    val hasOnlinePayment: Boolean,
    val hasGooglePay: Boolean,
    val categories: List<Category>,
    val trackable: Boolean,
    val actions: List<RestaurantPromotion>,
    val deliveries: String?,
    val defaultPaymentCard: Boolean,
    val upsellCuisines: UpsellCuisines,
    val openHours: Map<String, List<String>>,
    val takeawayAddress: DeliveryLocality?,
    val specialDeliveryCondition: String?,
    val shareLink: String?,
    val chequeList: List<Cheque>,
    val tags: List<SearchTags>,
    val merchandiseType: MerchandiseType,
    val type: ServiceType


)
