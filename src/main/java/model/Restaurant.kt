/*
 * Holds the restaurant model and stateless top-level helpers around it. The helpers flatten
 * grocery category trees, map menu types, food-type codes and payment types to labels or
 * drawables, convert grocery and upsell products into food items, and decide whether a pending
 * food can be ordered. PendingFood.state reads the global app state for age confirmation. The time
 * helpers read the clock on each call and treat OpenInfo raw times as seconds, multiplying them by
 * 1000 to compare with millisecond timestamps.
 */
package model

import android.content.Context
import app.state
import common.string
import java.util.Calendar
import java.util.Date
import sk.evlenex.bistro.R
import ui.order.ageConfirmed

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

const val UNKNOWN_RESTAURANT_ID = -1L

// Maps every category and its subcategories, depth first, dropping null results
fun <R> List<GroceryCategory>.crawl(transform: (GroceryCategory) -> R?): List<R> {
    val resultList = mutableListOf<R?>()
    forEach {
        val result = transform(it)
        // Each parent's result goes directly before its subtree, so a parent A with child B gives
        // [A, B] before the next sibling.
        resultList += listOf(result) + it.subCategories.crawl(transform)
    }

    return resultList.filterNotNull()
}

fun List<GroceryCategory>.categoryIndexOf(categoryId: Long) : Int {
    // Only ids of non-empty categories are kept, so empty categories never count toward the index.
    val items= crawl { if( !it.isEmpty) it.categoryID else null }
    // When the id is absent this returns the last index instead of -1, which is still -1 for an
    // empty list. For example, ids [5, 7, 9] give 1 for 7 and 2 for 4.
    return items.indexOf( categoryId ).takeIf { it == -1 }?.run { items.lastIndex } ?: items.indexOf( categoryId )
}

/**
 * Normal menus keep their own name, and the other menu types use localized strings. The favourite
 * title depends on whether the merchandise type is Restaurant.
 */
fun MenuType.name(context: Context, merchandiseType: MerchandiseType) = when (this) {
    is MenuType.Normal -> name
    is MenuType.Bestseller -> context.string(R.string.best_selling)
    is MenuType.Favourite -> context.string(
        if (merchandiseType == MerchandiseType.Restaurant)
            R.string.restaurant_menu_my_food_title
        else
            R.string.shop_menu_my_product_title
    )
    is MenuType.Discounts -> context.string(R.string.restaurant_menu_discounts)
}

/**
 * A null or unknown code throws rather than returning a default.
 */
fun parseFoodType(type: String?) : FoodType =
    when (type) {
        "palive1" -> FoodType.Hot
        "palive2" -> FoodType.Hot2
        "palive3" -> FoodType.Hot3
        "vegetarianske" -> FoodType.Vegetal
        "bezlepkove" -> FoodType.GlutenFree
        "bezlaktozove" -> FoodType.WithoutLactose
        else -> throw Throwable("Undefined food type: $type")
    }
/**
 * Maps a second set of codes onto the same food types, and also throws on null or unknown codes.
 */
fun parseFoodTypeRest(type: String?) : FoodType =
        when (type) {
            "hot-1" -> FoodType.Hot
            "hot-2" -> FoodType.Hot2
            "hot-3" -> FoodType.Hot3
            "vegetarian" -> FoodType.Vegetal
            "gluten-free" -> FoodType.GlutenFree
            "lactose-free" -> FoodType.WithoutLactose
            else -> throw Throwable("Undefined food type: $type")
        }

/**
 * Takeaway yields its locality only when isTakeaway is set, and Unknown yields null.
 */
fun RestaurantLocality.getDeliveryLocality() =
    when (this) {
        is RestaurantLocality.Locality -> locality
        is RestaurantLocality.Takeaway -> locality?.takeIf { it.isTakeaway != null }
        is RestaurantLocality.Unknown -> null
    }

fun PaymentTypes.getImage() =
    when (this) {
        // Both card types share one icon, and any type not listed falls back to the cash icon.
        PaymentTypes.CARD_AFTER_DELIVERY,
        PaymentTypes.CARD_ONLINE -> R.drawable.ic_cart_card
        PaymentTypes.GOOGLE_PAY -> R.drawable.ic_google_pay
        PaymentTypes.APPLE_PAY -> R.drawable.ic_apple_pay
        else -> R.drawable.ic_cart_cash
    }

fun GroceryProduct.asFood(restaurant: OrderRestaurant): Food {
    // Matches the category directly or through a first-level subcategory only. With no match, both
    // sef fields stay null.
    val category: Category? = restaurant.categories.find { category ->
        category.id == categoryId ||
                category.subCategories.any {subCategory ->
                    subCategory.id == categoryId
                }
    }

    // Without a deposit, the deposit price is "0" and the quantity is 0. With a deposit, the
    // quantity is 1.
    return Food(
        id = id,
        name = name,
        price = price,
        categorySef = category?.sefName,
        cuisineSef = category?.cuisine,
        description = description,
        availability = FoodAvailability.Available,
        canBePreordered = true,
        hasSideDishes = false,
        imageThumb = image,
        imageBig = image,
        depositPrice = depositPrice?.value?.toPlainString() ?: "0",
        depositQuantity = if (depositPrice != null) 1 else 0,
        ageRestricted = ageRestricted
    )
}

fun UpsellProduct.toAdditionsFood() : AdditionsFood {
    return AdditionsFood(
        id = id,
        name = name,
        price = priceTaxIncl,
        description = descriptionShort,
        categorySef = categorySefName,
        cuisineSef = cuisineSefName
    )
}

val SelectedAddition.additions: Map<Addition, Int>
get() = when(this) {
    is SelectedAddition.NeedToSelect, is SelectedAddition.Nothing -> emptyMap()
    is SelectedAddition.Additions -> additions
}

/**
 * Checks run in a fixed order and the first failing one decides the result. A missing item comes
 * first, then a closed restaurant, then food availability, then locality, then age.
 */
fun PendingFood.state(): PendingFoodState {
    val food = item ?: return PendingFoodState.FoodNotAvailable

    // Ordering is blocked only when the restaurant is closed and also cannot take preorders.
    if (!restaurant.openInfo.isOpen && !restaurant.openInfo.canPreorder)
        return PendingFoodState.ClosedRestaurant

    if (food.availability is FoodAvailability.NotAvailable)
        return PendingFoodState.FoodNotAvailable
    else if (restaurant.openInfo.canPreorder && !food.canBePreordered)
        return PendingFoodState.CantPreorderFood
    else if (!restaurant.openInfo.canPreorder && food.availability is FoodAvailability.NotAvailable)
        return PendingFoodState.CantOrderNow

    // Another restaurant is flagged only when its id differs. An identical id passes.
    val differentRestaurantName = otherRestaurant
        ?.takeIf { it.id != restaurant.id }
        ?.name
    if (differentRestaurantName != null)
        return PendingFoodState.DifferentRestaurant

    // An Unknown locality is never orderable, and a plain Locality depends on its orderable flag.
    // Takeaway passes the check below either way.
    val isLocalityOrderable =
        restaurantLocality !is RestaurantLocality.Unknown &&
                (restaurantLocality !is RestaurantLocality.Locality ||
                        restaurantLocality.locality.orderable)
    if (!isLocalityOrderable && restaurantLocality !is RestaurantLocality.Takeaway)
        return PendingFoodState.VagueLocation

    // Reads the global app state, so this result can change once age is confirmed.
    if (food.ageRestricted && !state.value().ageConfirmed())
        return PendingFoodState.AgeNotConfirmed()

    // Foods with side dishes need additions chosen, and both the Nothing and Additions cases pass.
    if (
        food.hasSideDishes &&
        additions is SelectedAddition.NeedToSelect
    )
        return PendingFoodState.MissingAdditions
    return PendingFoodState.EverythingReady
}

fun now() = Date().time

/**
 * Compares year and day of year using the default calendar and time zone.
 */
fun isSameDay(time1: Long, time2: Long): Boolean {
    val day1 = Calendar.getInstance().apply { timeInMillis = time1 }
    val day2 = Calendar.getInstance().apply { timeInMillis = time2 }
    return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
            day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
}

/**
 * With openFromRaw 100 and openToRaw 200, any now between 100000 and 200000 ms inclusive is within
 * hours.
 */
fun OpenInfo.isWithinOpeningHours() =
    now() in (openFromRaw * 1000)..(openToRaw * 1000)

/**
 * True only when opening happens later on the current day.
 */
fun OpenInfo.willOpenToday() =
    isSameDay(now(), openFromRaw * 1000) && now() < openFromRaw * 1000

fun OpenInfo.canOrderFromRestaurant() = canPreorder || isOpen

/**
 * The result turns negative once the opening time has passed.
 */
fun OpenInfo.millisUntilOpens() = openFromRaw * 1000 - now()
