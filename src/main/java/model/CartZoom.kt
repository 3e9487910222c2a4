/*
 * Builds immutable accessors over Cart with the zoom library's lens and optional helpers. The
 * first group puts one accessor per Cart field on the CartZoom object. Each pairs a getter with a
 * setter that returns cart.copy with only that field replaced. The next two groups repeat every
 * name as extensions on Lens<A, Cart> and Optional<A, Cart>. Each extension composes the matching
 * CartZoom accessor, so code already holding a path to a Cart can step straight into a field. All
 * three groups list the same 29 fields in the same order.
 */
package model

import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Empty object used only as the receiver for the base accessors below, so they read as
 * CartZoom.total, CartZoom.items and so on; it holds no state.
 */
object CartZoom

/**
 * Every accessor is a property with a custom getter, so each read calls lens or optional again and
 * builds a fresh accessor; nothing is cached. The setter never mutates: setting hash on a cart
 * returns cart.copy(hash = value), a new Cart whose other fields are unchanged, while the original
 * cart stays as it was.
 */
val CartZoom.hash: Lens<Cart, CartHash> get() = lens({ it.hash }, { cart, value -> cart.copy(hash = value) })
val CartZoom.deliveryPrice: Lens<Cart, Money> get() = lens({ it.deliveryPrice }, { cart, value -> cart.copy(deliveryPrice = value) })
/**
 * deliveryRange is one of five fields built with optional instead of lens, so its accessor is
 * typed Optional<Cart, String>. The others are upstairsDeliveryRange, upstairsDeliveryPrice,
 * upselling and depositPrice. Changing which helper a field uses changes the type that the
 * extension groups below get from compose.
 */
val CartZoom.deliveryRange: Optional<Cart, String> get() = optional({ it.deliveryRange }, { cart, value -> cart.copy(deliveryRange = value) })
val CartZoom.upstairsDeliveryRange: Optional<Cart, String> get() = optional({ it.upstairsDeliveryRange }, { cart, value -> cart.copy(upstairsDeliveryRange = value) })
val CartZoom.upstairsDeliveryPrice: Optional<Cart, Money> get() = optional({ it.upstairsDeliveryPrice }, { cart, value -> cart.copy(upstairsDeliveryPrice = value) })
val CartZoom.wrapping: Lens<Cart, Money> get() = lens({ it.wrapping }, { cart, value -> cart.copy(wrapping = value) })
val CartZoom.total: Lens<Cart, Money> get() = lens({ it.total }, { cart, value -> cart.copy(total = value) })
val CartZoom.tax: Lens<Cart, Money> get() = lens({ it.tax }, { cart, value -> cart.copy(tax = value) })
val CartZoom.items: Lens<Cart, List<CartItem>> get() = lens({ it.items }, { cart, value -> cart.copy(items = value) })
val CartZoom.discounts: Lens<Cart, List<Discount>> get() = lens({ it.discounts }, { cart, value -> cart.copy(discounts = value) })
/**
 * credits focuses the whole sealed CartCredits value, so moving between None, Unusable, Unused and
 * Used is a single set that replaces the previous state.
 */
val CartZoom.credits: Lens<Cart, CartCredits> get() = lens({ it.credits }, { cart, value -> cart.copy(credits = value) })
val CartZoom.selectedDelivery: Lens<Cart, DeliveryCartType> get() = lens({ it.selectedDelivery }, { cart, value -> cart.copy(selectedDelivery = value) })
val CartZoom.takeawayAddress: Lens<Cart, String> get() = lens({ it.takeawayAddress }, { cart, value -> cart.copy(takeawayAddress = value) })
val CartZoom.hasTakeaway: Lens<Cart, Boolean> get() = lens({ it.hasTakeaway }, { cart, value -> cart.copy(hasTakeaway = value) })
val CartZoom.hasDelivery: Lens<Cart, Boolean> get() = lens({ it.hasDelivery }, { cart, value -> cart.copy(hasDelivery = value) })
val CartZoom.hasUpstairsDelivery: Lens<Cart, Boolean> get() = lens({ it.hasUpstairsDelivery }, { cart, value -> cart.copy(hasUpstairsDelivery = value) })
val CartZoom.upselling: Optional<Cart, Upselling> get() = optional({ it.upselling }, { cart, value -> cart.copy(upselling = value) })
val CartZoom.cardPayAllowedOnServer: Lens<Cart, Boolean> get() = lens({ it.cardPayAllowedOnServer }, { cart, value -> cart.copy(cardPayAllowedOnServer = value) })
val CartZoom.comfortPayAllowedOnServer: Lens<Cart, Boolean> get() = lens({ it.comfortPayAllowedOnServer }, { cart, value -> cart.copy(comfortPayAllowedOnServer = value) })
val CartZoom.googlePayAllowedOnServer: Lens<Cart, Boolean> get() = lens({ it.googlePayAllowedOnServer }, { cart, value -> cart.copy(googlePayAllowedOnServer = value) })
/**
 * paymentInfo replaces the whole map at once; to change one entry, read the map, build a new one
 * and set it back.
 */
val CartZoom.paymentInfo: Lens<Cart, Map<Int, String?>> get() = lens({ it.paymentInfo }, { cart, value -> cart.copy(paymentInfo = value) })
val CartZoom.minPriceInfo: Lens<Cart, MinPriceInfo> get() = lens({ it.minPriceInfo }, { cart, value -> cart.copy(minPriceInfo = value) })
val CartZoom.agreements: Lens<Cart, List<Agreement>> get() = lens({ it.agreements }, { cart, value -> cart.copy(agreements = value) })
val CartZoom.extraFees: Lens<Cart, List<ExtraFee>> get() = lens({ it.extraFees }, { cart, value -> cart.copy(extraFees = value) })
/**
 * errors, like items, discounts, agreements and extraFees, focuses the entire list, so a set swaps
 * in the given list as it is rather than merging.
 */
val CartZoom.errors: Lens<Cart, List<CartError>> get() = lens({ it.errors }, { cart, value -> cart.copy(errors = value) })
val CartZoom.depositPrice: Optional<Cart, Money> get() = optional({ it.depositPrice }, { cart, value -> cart.copy(depositPrice = value) })
val CartZoom.depositQuantity: Lens<Cart, Int> get() = lens({ it.depositQuantity }, { cart, value -> cart.copy(depositQuantity = value) })
val CartZoom.merchandiseType: Lens<Cart, MerchandiseType> get() = lens({ it.merchandiseType }, { cart, value -> cart.copy(merchandiseType = value) })
val CartZoom.ageConfirmed: Lens<Cart, AgeConfirmedState> get() = lens({ it.ageConfirmed }, { cart, value -> cart.copy(ageConfirmed = value) })

/**
 * For an accessor of type Lens<A, Cart>, writing .total yields compose(CartZoom.total), which
 * reaches the cart's total from A in one step. The result types are left to inference from
 * compose, so these lines need no edit when a base accessor switches between lens and optional.
 */
val <A> Lens<A, Cart>.hash get() = compose(CartZoom.hash)
val <A> Lens<A, Cart>.deliveryPrice get() = compose(CartZoom.deliveryPrice)
val <A> Lens<A, Cart>.deliveryRange get() = compose(CartZoom.deliveryRange)
val <A> Lens<A, Cart>.upstairsDeliveryRange get() = compose(CartZoom.upstairsDeliveryRange)
val <A> Lens<A, Cart>.upstairsDeliveryPrice get() = compose(CartZoom.upstairsDeliveryPrice)
val <A> Lens<A, Cart>.wrapping get() = compose(CartZoom.wrapping)
val <A> Lens<A, Cart>.total get() = compose(CartZoom.total)
val <A> Lens<A, Cart>.tax get() = compose(CartZoom.tax)
val <A> Lens<A, Cart>.items get() = compose(CartZoom.items)
val <A> Lens<A, Cart>.discounts get() = compose(CartZoom.discounts)
val <A> Lens<A, Cart>.credits get() = compose(CartZoom.credits)
val <A> Lens<A, Cart>.selectedDelivery get() = compose(CartZoom.selectedDelivery)
val <A> Lens<A, Cart>.takeawayAddress get() = compose(CartZoom.takeawayAddress)
val <A> Lens<A, Cart>.hasTakeaway get() = compose(CartZoom.hasTakeaway)
val <A> Lens<A, Cart>.hasDelivery get() = compose(CartZoom.hasDelivery)
val <A> Lens<A, Cart>.hasUpstairsDelivery get() = compose(CartZoom.hasUpstairsDelivery)
val <A> Lens<A, Cart>.upselling get() = compose(CartZoom.upselling)
val <A> Lens<A, Cart>.cardPayAllowedOnServer get() = compose(CartZoom.cardPayAllowedOnServer)
val <A> Lens<A, Cart>.comfortPayAllowedOnServer get() = compose(CartZoom.comfortPayAllowedOnServer)
val <A> Lens<A, Cart>.googlePayAllowedOnServer get() = compose(CartZoom.googlePayAllowedOnServer)
val <A> Lens<A, Cart>.paymentInfo get() = compose(CartZoom.paymentInfo)
val <A> Lens<A, Cart>.minPriceInfo get() = compose(CartZoom.minPriceInfo)
val <A> Lens<A, Cart>.agreements get() = compose(CartZoom.agreements)
val <A> Lens<A, Cart>.extraFees get() = compose(CartZoom.extraFees)
val <A> Lens<A, Cart>.errors get() = compose(CartZoom.errors)
val <A> Lens<A, Cart>.depositPrice get() = compose(CartZoom.depositPrice)
val <A> Lens<A, Cart>.depositQuantity get() = compose(CartZoom.depositQuantity)
val <A> Lens<A, Cart>.merchandiseType get() = compose(CartZoom.merchandiseType)
val <A> Lens<A, Cart>.ageConfirmed get() = compose(CartZoom.ageConfirmed)

/**
 * The same 29 names again for an Optional whose target is Cart, so a path built through an
 * Optional can still step into any cart field by name.
 */
val <A> Optional<A, Cart>.hash get() = compose(CartZoom.hash)
val <A> Optional<A, Cart>.deliveryPrice get() = compose(CartZoom.deliveryPrice)
val <A> Optional<A, Cart>.deliveryRange get() = compose(CartZoom.deliveryRange)
val <A> Optional<A, Cart>.upstairsDeliveryRange get() = compose(CartZoom.upstairsDeliveryRange)
val <A> Optional<A, Cart>.upstairsDeliveryPrice get() = compose(CartZoom.upstairsDeliveryPrice)
val <A> Optional<A, Cart>.wrapping get() = compose(CartZoom.wrapping)
val <A> Optional<A, Cart>.total get() = compose(CartZoom.total)
val <A> Optional<A, Cart>.tax get() = compose(CartZoom.tax)
val <A> Optional<A, Cart>.items get() = compose(CartZoom.items)
val <A> Optional<A, Cart>.discounts get() = compose(CartZoom.discounts)
val <A> Optional<A, Cart>.credits get() = compose(CartZoom.credits)
val <A> Optional<A, Cart>.selectedDelivery get() = compose(CartZoom.selectedDelivery)
val <A> Optional<A, Cart>.takeawayAddress get() = compose(CartZoom.takeawayAddress)
val <A> Optional<A, Cart>.hasTakeaway get() = compose(CartZoom.hasTakeaway)
val <A> Optional<A, Cart>.hasDelivery get() = compose(CartZoom.hasDelivery)
val <A> Optional<A, Cart>.hasUpstairsDelivery get() = compose(CartZoom.hasUpstairsDelivery)
val <A> Optional<A, Cart>.upselling get() = compose(CartZoom.upselling)
val <A> Optional<A, Cart>.cardPayAllowedOnServer get() = compose(CartZoom.cardPayAllowedOnServer)
val <A> Optional<A, Cart>.comfortPayAllowedOnServer get() = compose(CartZoom.comfortPayAllowedOnServer)
val <A> Optional<A, Cart>.googlePayAllowedOnServer get() = compose(CartZoom.googlePayAllowedOnServer)
val <A> Optional<A, Cart>.paymentInfo get() = compose(CartZoom.paymentInfo)
val <A> Optional<A, Cart>.minPriceInfo get() = compose(CartZoom.minPriceInfo)
val <A> Optional<A, Cart>.agreements get() = compose(CartZoom.agreements)
val <A> Optional<A, Cart>.extraFees get() = compose(CartZoom.extraFees)
val <A> Optional<A, Cart>.errors get() = compose(CartZoom.errors)
val <A> Optional<A, Cart>.depositPrice get() = compose(CartZoom.depositPrice)
val <A> Optional<A, Cart>.depositQuantity get() = compose(CartZoom.depositQuantity)
val <A> Optional<A, Cart>.merchandiseType get() = compose(CartZoom.merchandiseType)
/**
 * ageConfirmed closes all three groups; a field added to Cart needs an entry here, in the Lens
 * group and in the CartZoom group to be reachable the same way from each.
 */
val <A> Optional<A, Cart>.ageConfirmed get() = compose(CartZoom.ageConfirmed)
