/*
 * Provides optics over Restaurant, one Lens or Optional per field it covers. Each reads the field
 * and writes it back through copy, so a set returns a new Restaurant and leaves the old one as it
 * was. The first block hangs the base optics on the empty RestaurantZoom object. The next two
 * blocks repeat the same names as extensions on Lens<A, Restaurant> and on Optional<A,
 * Restaurant>, composing with the base optic so a caller can go from any outer type A straight to
 * a restaurant field. Anything built with optional, and anything composed onto an Optional, comes
 * out as Optional rather than Lens.
 */
package model

import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Holds no state or members and serves only as the receiver that groups the base optics; overload
 * resolution picks among the three same-named properties by receiver type.
 */
object RestaurantZoom

/**
 * Each getter builds a fresh lens on every access, since an extension property has no backing
 * field. The second lambda takes the old restaurant and the new value and returns restaurant.copy
 * with only that field replaced, so setting id leaves every other field equal to the input's.
 */
val RestaurantZoom.id: Lens<Restaurant, RestaurantId> get() = lens({ it.id }, { restaurant, value -> restaurant.copy(id = value) })
val RestaurantZoom.name: Lens<Restaurant, String> get() = lens({ it.name }, { restaurant, value -> restaurant.copy(name = value) })
val RestaurantZoom.bistroCarrier: Lens<Restaurant, Boolean> get() = lens({ it.bistroCarrier }, { restaurant, value -> restaurant.copy(bistroCarrier = value) })
val RestaurantZoom.bistroDriver: Lens<Restaurant, Boolean> get() = lens({ it.bistroDriver }, { restaurant, value -> restaurant.copy(bistroDriver = value) })
val RestaurantZoom.headerImage: Lens<Restaurant, String> get() = lens({ it.headerImage }, { restaurant, value -> restaurant.copy(headerImage = value) })
val RestaurantZoom.restaurantLogo: Lens<Restaurant, String> get() = lens({ it.restaurantLogo }, { restaurant, value -> restaurant.copy(restaurantLogo = value) })
/**
 * The average grade is a Float and the count on the next line an Int; they are set independently,
 * and nothing here keeps the two consistent.
 */
val RestaurantZoom.ratingAvgGrade: Lens<Restaurant, Float> get() = lens({ it.ratingAvgGrade }, { restaurant, value -> restaurant.copy(ratingAvgGrade = value) })
val RestaurantZoom.ratingCountGrade: Lens<Restaurant, Int> get() = lens({ it.ratingCountGrade }, { restaurant, value -> restaurant.copy(ratingCountGrade = value) })
val RestaurantZoom.deliveryRating: Lens<Restaurant, DeliveryRating> get() = lens({ it.deliveryRating }, { restaurant, value -> restaurant.copy(deliveryRating = value) })
val RestaurantZoom.menu: Lens<Restaurant, List<MealCategory>> get() = lens({ it.menu }, { restaurant, value -> restaurant.copy(menu = value) })
val RestaurantZoom.openInfo: Lens<Restaurant, OpenInfo> get() = lens({ it.openInfo }, { restaurant, value -> restaurant.copy(openInfo = value) })
val RestaurantZoom.tastyTomorrow: Lens<Restaurant, Boolean> get() = lens({ it.tastyTomorrow }, { restaurant, value -> restaurant.copy(tastyTomorrow = value) })
val RestaurantZoom.contact: Lens<Restaurant, RestaurantContact> get() = lens({ it.contact }, { restaurant, value -> restaurant.copy(contact = value) })
val RestaurantZoom.orderInfo: Lens<Restaurant, OrderInfo> get() = lens({ it.orderInfo }, { restaurant, value -> restaurant.copy(orderInfo = value) })
/**
 * location is built with optional rather than lens and has type Optional, so every composed
 * location below is declared Optional too, even on a Lens receiver.
 */
val RestaurantZoom.location: Optional<Restaurant, LatLon> get() = optional({ it.location }, { restaurant, value -> restaurant.copy(location = value) })
val RestaurantZoom.hasTakeaway: Lens<Restaurant, Boolean> get() = lens({ it.hasTakeaway }, { restaurant, value -> restaurant.copy(hasTakeaway = value) })
val RestaurantZoom.onlyTakeaway: Lens<Restaurant, Boolean> get() = lens({ it.onlyTakeaway }, { restaurant, value -> restaurant.copy(onlyTakeaway = value) })
/**
 * delayText follows the same optional pattern, as do deliveries, takeawayAddress,
 * specialDeliveryCondition and shareLink further down; with location these six are the only
 * Optional base optics in this block.
 */
val RestaurantZoom.delayText: Optional<Restaurant, String> get() = optional({ it.delayText }, { restaurant, value -> restaurant.copy(delayText = value) })
val RestaurantZoom.takeawayTimes: Lens<Restaurant, List<Int>> get() = lens({ it.takeawayTimes }, { restaurant, value -> restaurant.copy(takeawayTimes = value) })
val RestaurantZoom.paymentTypes: Lens<Restaurant, List<PaymentTypes>> get() = lens({ it.paymentTypes }, { restaurant, value -> restaurant.copy(paymentTypes = value) })
val RestaurantZoom.hasOnlinePayment: Lens<Restaurant, Boolean> get() = lens({ it.hasOnlinePayment }, { restaurant, value -> restaurant.copy(hasOnlinePayment = value) })
val RestaurantZoom.hasGooglePay: Lens<Restaurant, Boolean> get() = lens({ it.hasGooglePay }, { restaurant, value -> restaurant.copy(hasGooglePay = value) })
val RestaurantZoom.categories: Lens<Restaurant, List<Category>> get() = lens({ it.categories }, { restaurant, value -> restaurant.copy(categories = value) })
val RestaurantZoom.trackable: Lens<Restaurant, Boolean> get() = lens({ it.trackable }, { restaurant, value -> restaurant.copy(trackable = value) })
/**
 * actions focuses the whole List<RestaurantPromotion>, so changing one promotion means reading the
 * list, building a changed list and setting it back as a whole.
 */
val RestaurantZoom.actions: Lens<Restaurant, List<RestaurantPromotion>> get() = lens({ it.actions }, { restaurant, value -> restaurant.copy(actions = value) })
val RestaurantZoom.deliveries: Optional<Restaurant, String> get() = optional({ it.deliveries }, { restaurant, value -> restaurant.copy(deliveries = value) })
val RestaurantZoom.defaultPaymentCard: Lens<Restaurant, Boolean> get() = lens({ it.defaultPaymentCard }, { restaurant, value -> restaurant.copy(defaultPaymentCard = value) })
val RestaurantZoom.upsellCuisines: Lens<Restaurant, UpsellCuisines> get() = lens({ it.upsellCuisines }, { restaurant, value -> restaurant.copy(upsellCuisines = value) })
/**
 * openHours is replaced as a whole map; no optic here focuses a single key.
 */
val RestaurantZoom.openHours: Lens<Restaurant, Map<String, List<String>>> get() = lens({ it.openHours }, { restaurant, value -> restaurant.copy(openHours = value) })
val RestaurantZoom.takeawayAddress: Optional<Restaurant, DeliveryLocality> get() = optional({ it.takeawayAddress }, { restaurant, value -> restaurant.copy(takeawayAddress = value) })
val RestaurantZoom.specialDeliveryCondition: Optional<Restaurant, String> get() = optional({ it.specialDeliveryCondition }, { restaurant, value -> restaurant.copy(specialDeliveryCondition = value) })
val RestaurantZoom.shareLink: Optional<Restaurant, String> get() = optional({ it.shareLink }, { restaurant, value -> restaurant.copy(shareLink = value) })
val RestaurantZoom.chequeList: Lens<Restaurant, List<Cheque>> get() = lens({ it.chequeList }, { restaurant, value -> restaurant.copy(chequeList = value) })
val RestaurantZoom.tags: Lens<Restaurant, List<SearchTags>> get() = lens({ it.tags }, { restaurant, value -> restaurant.copy(tags = value) })
val RestaurantZoom.merchandiseType: Lens<Restaurant, MerchandiseType> get() = lens({ it.merchandiseType }, { restaurant, value -> restaurant.copy(merchandiseType = value) })
/**
 * type is the last base optic. A field added to Restaurant needs a line here and a matching line
 * in both composition blocks, or the three lists drift apart.
 */
val RestaurantZoom.type: Lens<Restaurant, ServiceType> get() = lens({ it.type }, { restaurant, value -> restaurant.copy(type = value) })

// Composition

val <A> Lens<A, Restaurant>.id: Lens<A, RestaurantId> get() = compose(RestaurantZoom.id)
/**
 * Each line in this block composes an outer Lens<A, Restaurant> with the matching base optic. For
 * a Lens<A, Restaurant> named r, r.name is a Lens<A, String> that goes from A to the restaurant's
 * name in one step, and setting through it updates the restaurant inside A by way of r.
 */
val <A> Lens<A, Restaurant>.name: Lens<A, String> get() = compose(RestaurantZoom.name)
val <A> Lens<A, Restaurant>.bistroCarrier: Lens<A, Boolean> get() = compose(RestaurantZoom.bistroCarrier)
val <A> Lens<A, Restaurant>.bistroDriver: Lens<A, Boolean> get() = compose(RestaurantZoom.bistroDriver)
val <A> Lens<A, Restaurant>.headerImage: Lens<A, String> get() = compose(RestaurantZoom.headerImage)
val <A> Lens<A, Restaurant>.restaurantLogo: Lens<A, String> get() = compose(RestaurantZoom.restaurantLogo)
val <A> Lens<A, Restaurant>.ratingAvgGrade: Lens<A, Float> get() = compose(RestaurantZoom.ratingAvgGrade)
val <A> Lens<A, Restaurant>.ratingCountGrade: Lens<A, Int> get() = compose(RestaurantZoom.ratingCountGrade)
val <A> Lens<A, Restaurant>.deliveryRating: Lens<A, DeliveryRating> get() = compose(RestaurantZoom.deliveryRating)
val <A> Lens<A, Restaurant>.menu: Lens<A, List<MealCategory>> get() = compose(RestaurantZoom.menu)
val <A> Lens<A, Restaurant>.openInfo: Lens<A, OpenInfo> get() = compose(RestaurantZoom.openInfo)
val <A> Lens<A, Restaurant>.tastyTomorrow: Lens<A, Boolean> get() = compose(RestaurantZoom.tastyTomorrow)
val <A> Lens<A, Restaurant>.contact: Lens<A, RestaurantContact> get() = compose(RestaurantZoom.contact)
val <A> Lens<A, Restaurant>.orderInfo: Lens<A, OrderInfo> get() = compose(RestaurantZoom.orderInfo)
/**
 * Composing a Lens with the Optional location gives Optional<A, LatLon>, not a Lens, as the
 * declared type shows; the same holds for delayText, deliveries, takeawayAddress,
 * specialDeliveryCondition and shareLink in this block.
 */
val <A> Lens<A, Restaurant>.location: Optional<A, LatLon> get() = compose(RestaurantZoom.location)
val <A> Lens<A, Restaurant>.hasTakeaway: Lens<A, Boolean> get() = compose(RestaurantZoom.hasTakeaway)
val <A> Lens<A, Restaurant>.onlyTakeaway: Lens<A, Boolean> get() = compose(RestaurantZoom.onlyTakeaway)
val <A> Lens<A, Restaurant>.delayText: Optional<A, String> get() = compose(RestaurantZoom.delayText)
val <A> Lens<A, Restaurant>.takeawayTimes: Lens<A, List<Int>> get() = compose(RestaurantZoom.takeawayTimes)
val <A> Lens<A, Restaurant>.paymentTypes: Lens<A, List<PaymentTypes>> get() = compose(RestaurantZoom.paymentTypes)
val <A> Lens<A, Restaurant>.hasOnlinePayment: Lens<A, Boolean> get() = compose(RestaurantZoom.hasOnlinePayment)
val <A> Lens<A, Restaurant>.hasGooglePay: Lens<A, Boolean> get() = compose(RestaurantZoom.hasGooglePay)
val <A> Lens<A, Restaurant>.categories: Lens<A, List<Category>> get() = compose(RestaurantZoom.categories)
val <A> Lens<A, Restaurant>.trackable: Lens<A, Boolean> get() = compose(RestaurantZoom.trackable)
val <A> Lens<A, Restaurant>.actions: Lens<A, List<RestaurantPromotion>> get() = compose(RestaurantZoom.actions)
val <A> Lens<A, Restaurant>.deliveries: Optional<A, String> get() = compose(RestaurantZoom.deliveries)
val <A> Lens<A, Restaurant>.defaultPaymentCard: Lens<A, Boolean> get() = compose(RestaurantZoom.defaultPaymentCard)
val <A> Lens<A, Restaurant>.upsellCuisines: Lens<A, UpsellCuisines> get() = compose(RestaurantZoom.upsellCuisines)
val <A> Lens<A, Restaurant>.openHours: Lens<A, Map<String, List<String>>> get() = compose(RestaurantZoom.openHours)
val <A> Lens<A, Restaurant>.takeawayAddress: Optional<A, DeliveryLocality> get() = compose(RestaurantZoom.takeawayAddress)
val <A> Lens<A, Restaurant>.specialDeliveryCondition: Optional<A, String> get() = compose(RestaurantZoom.specialDeliveryCondition)
val <A> Lens<A, Restaurant>.shareLink: Optional<A, String> get() = compose(RestaurantZoom.shareLink)
val <A> Lens<A, Restaurant>.chequeList: Lens<A, List<Cheque>> get() = compose(RestaurantZoom.chequeList)
val <A> Lens<A, Restaurant>.tags: Lens<A, List<SearchTags>> get() = compose(RestaurantZoom.tags)
val <A> Lens<A, Restaurant>.merchandiseType: Lens<A, MerchandiseType> get() = compose(RestaurantZoom.merchandiseType)
/**
 * Names here match the base optics one for one, so a chain such as r.contact reads the same
 * whether r is RestaurantZoom or an outer lens.
 */
val <A> Lens<A, Restaurant>.type: Lens<A, ServiceType> get() = compose(RestaurantZoom.type)

/**
 * With an Optional<A, Restaurant> as the outer optic, every composed result is Optional, including
 * fields whose base optic is a plain Lens, because the path already passes through an Optional.
 */
val <A> Optional<A, Restaurant>.id: Optional<A, RestaurantId> get() = compose(RestaurantZoom.id)
val <A> Optional<A, Restaurant>.name: Optional<A, String> get() = compose(RestaurantZoom.name)
val <A> Optional<A, Restaurant>.bistroCarrier: Optional<A, Boolean> get() = compose(RestaurantZoom.bistroCarrier)
val <A> Optional<A, Restaurant>.bistroDriver: Optional<A, Boolean> get() = compose(RestaurantZoom.bistroDriver)
val <A> Optional<A, Restaurant>.headerImage: Optional<A, String> get() = compose(RestaurantZoom.headerImage)
val <A> Optional<A, Restaurant>.restaurantLogo: Optional<A, String> get() = compose(RestaurantZoom.restaurantLogo)
val <A> Optional<A, Restaurant>.ratingAvgGrade: Optional<A, Float> get() = compose(RestaurantZoom.ratingAvgGrade)
val <A> Optional<A, Restaurant>.ratingCountGrade: Optional<A, Int> get() = compose(RestaurantZoom.ratingCountGrade)
val <A> Optional<A, Restaurant>.deliveryRating: Optional<A, DeliveryRating> get() = compose(RestaurantZoom.deliveryRating)
val <A> Optional<A, Restaurant>.menu: Optional<A, List<MealCategory>> get() = compose(RestaurantZoom.menu)
val <A> Optional<A, Restaurant>.openInfo: Optional<A, OpenInfo> get() = compose(RestaurantZoom.openInfo)
val <A> Optional<A, Restaurant>.tastyTomorrow: Optional<A, Boolean> get() = compose(RestaurantZoom.tastyTomorrow)
val <A> Optional<A, Restaurant>.contact: Optional<A, RestaurantContact> get() = compose(RestaurantZoom.contact)
val <A> Optional<A, Restaurant>.orderInfo: Optional<A, OrderInfo> get() = compose(RestaurantZoom.orderInfo)
/**
 * Here an Optional is composed with the Optional location, and the result stays Optional<A,
 * LatLon>.
 */
val <A> Optional<A, Restaurant>.location: Optional<A, LatLon> get() = compose(RestaurantZoom.location)
val <A> Optional<A, Restaurant>.hasTakeaway: Optional<A, Boolean> get() = compose(RestaurantZoom.hasTakeaway)
val <A> Optional<A, Restaurant>.onlyTakeaway: Optional<A, Boolean> get() = compose(RestaurantZoom.onlyTakeaway)
val <A> Optional<A, Restaurant>.delayText: Optional<A, String> get() = compose(RestaurantZoom.delayText)
val <A> Optional<A, Restaurant>.takeawayTimes: Optional<A, List<Int>> get() = compose(RestaurantZoom.takeawayTimes)
val <A> Optional<A, Restaurant>.paymentTypes: Optional<A, List<PaymentTypes>> get() = compose(RestaurantZoom.paymentTypes)
val <A> Optional<A, Restaurant>.hasOnlinePayment: Optional<A, Boolean> get() = compose(RestaurantZoom.hasOnlinePayment)
val <A> Optional<A, Restaurant>.hasGooglePay: Optional<A, Boolean> get() = compose(RestaurantZoom.hasGooglePay)
val <A> Optional<A, Restaurant>.categories: Optional<A, List<Category>> get() = compose(RestaurantZoom.categories)
val <A> Optional<A, Restaurant>.trackable: Optional<A, Boolean> get() = compose(RestaurantZoom.trackable)
val <A> Optional<A, Restaurant>.actions: Optional<A, List<RestaurantPromotion>> get() = compose(RestaurantZoom.actions)
val <A> Optional<A, Restaurant>.deliveries: Optional<A, String> get() = compose(RestaurantZoom.deliveries)
val <A> Optional<A, Restaurant>.defaultPaymentCard: Optional<A, Boolean> get() = compose(RestaurantZoom.defaultPaymentCard)
val <A> Optional<A, Restaurant>.upsellCuisines: Optional<A, UpsellCuisines> get() = compose(RestaurantZoom.upsellCuisines)
/**
 * openHours keeps its Map<String, List<String>> focus; only the wrapping optic turns into
 * Optional.
 */
val <A> Optional<A, Restaurant>.openHours: Optional<A, Map<String, List<String>>> get() = compose(RestaurantZoom.openHours)
val <A> Optional<A, Restaurant>.takeawayAddress: Optional<A, DeliveryLocality> get() = compose(RestaurantZoom.takeawayAddress)
val <A> Optional<A, Restaurant>.specialDeliveryCondition: Optional<A, String> get() = compose(RestaurantZoom.specialDeliveryCondition)
val <A> Optional<A, Restaurant>.shareLink: Optional<A, String> get() = compose(RestaurantZoom.shareLink)
val <A> Optional<A, Restaurant>.chequeList: Optional<A, List<Cheque>> get() = compose(RestaurantZoom.chequeList)
val <A> Optional<A, Restaurant>.tags: Optional<A, List<SearchTags>> get() = compose(RestaurantZoom.tags)
val <A> Optional<A, Restaurant>.merchandiseType: Optional<A, MerchandiseType> get() = compose(RestaurantZoom.merchandiseType)
/**
 * type closes the block in the same order as the base optics, which keeps the three blocks easy to
 * compare when a field is added or renamed.
 */
val <A> Optional<A, Restaurant>.type: Optional<A, ServiceType> get() = compose(RestaurantZoom.type)
