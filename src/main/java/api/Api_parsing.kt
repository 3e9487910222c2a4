/*
 * Converts server JSON, read through the Json wrapper's exists, nullX, list and mapItems
 * accessors, into the app's model objects: delivery localities, carts, restaurants and menus,
 * search results, orders and tracking, user and session data, messages and vouchers. Most
 * functions are independent mappers that read fields by name and return one model. The larger
 * ones, such as parseCart, toRestaurant and toOrderDetail, hand nested objects to the smaller
 * parsers in this file, for example parseDeliveryLocality, parseCartItems, toPaymentType and
 * parseExtraFee. No state is shared between calls, and each date read builds its own
 * SimpleDateFormat. Optional fields go through the nullable accessors and get defaults, while
 * others use the plain accessors, whose handling of missing data decides whether a parse fails; a
 * few enum lookups are wrapped in try so that an unknown value becomes a default.
 */
package api

import core.model.AffiliateGiftInfo
import core.model.AffiliateInfo
import core.model.AffiliateInfoPopup
import core.model.Coupon
import core.model.Coupons
import core.model.ScpVoucher
import core.model.ScpVoucherCode
import core.model.ScpVouchers
import functional.Update
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import model.*
import sk.evlenex.bistro.bistroapi.*

internal val defaultImage = "https://commons.wikimedia.org/wiki/File:Empty.png"
/**
 * Money is built from the field's string as it stands, and any number parsing or validation is
 * left to Money.
 */
internal val Json.money get() = Money(string)
/**
 * Null when nullString gives null; otherwise it is the same Money that money would build.
 */
internal val Json.nullMoney get() = nullString?.let { Money(it) }

/**
 * Falls back to defaultImage in three cases: the field does not exist, its string is blank, or
 * reading it throws anything, since Throwable is caught. A value of only whitespace therefore also
 * becomes the default image.
 */
internal val Json.imageUrl: String
    get() = try {
        takeIf { it.exists && it.string.isNotBlank() }?.string ?: defaultImage
    } catch (e: Throwable) {
        defaultImage
    }

/**
 * Uses the same checks as imageUrl but yields null instead of the default. This is what lets the
 * stamp list in toScpVoucher use mapNotNull to drop missing icons.
 */
internal val Json.nullableImageUrl: String?
    get() = try {
        takeIf { it.exists && it.string.isNotBlank() }?.string
    } catch (e: Throwable) {
        null
    }

/**
 * These nullable variants guard only against a null string. A string that is present but in the
 * wrong format still reaches date, dayDate or newDate and throws their RuntimeException.
 */
internal val Json.nullDate get() = nullString?.let { date }
internal val Json.nullDayDate get() = nullString?.let { dayDate }
internal val Json.nullNewDate get() = nullString?.let { newDate }

/**
 * Every access builds a fresh SimpleDateFormat, which is not thread-safe, so no instance is shared
 * between calls. The parse uses the JVM default time zone, and parse(String) reads from the start
 * of the text, so anything after the seconds is ignored. A ParseException is rethrown as an
 * unchecked RuntimeException that names the Json value.
 */
internal val Json.date: Date
    get() = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(string)
    } catch (e: ParseException) {
        throw RuntimeException("Invalid date format: $this")
    }

/**
 * Same as date, but it expects a literal T between the date and the time; a value separated by a
 * space fails here and throws.
 */
internal val Json.newDate: Date
    get() = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(string)
    } catch (e: ParseException) {
        throw RuntimeException("Invalid date format: $this")
    }

/**
 * Parses only the day, so the resulting Date is midnight of that day in the JVM default time zone.
 */
internal val Json.dayDate: Date
    get() = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(string)
    } catch (e: ParseException) {
        throw RuntimeException("Invalid date format: $this")
    }

/**
 * Formats with the default locale and an unpadded hour, so five past nine prints as 9:05 rather
 * than 09:05. deliveryTime uses it for the "minutes" and "dateTime" cases.
 */
fun toDateTimeString(date: Date): String = SimpleDateFormat("dd.MM.yyyy, H:mm").format(date)

internal fun parseDeliveryLocalities(json: Json) = json.mapItems { parseDeliveryLocality(it) }

/**
 * An unknown or missing "ref" leaves the type null instead of failing the parse. A point is built
 * only when "lon" exists, and "lat" is then required. isTakeaway is always false here, and callers
 * that need it set it with copy.
 */
internal fun parseDeliveryLocality(json: Json): DeliveryLocality {
    // id may be absent and then stays null, while name and searchableName are read with the plain
    // string accessor.
    val id = json.get("idAddress").nullLong
    val sefName = json.get("name").string
    val cleanLabel = json.get("searchableName").string
    val type = try {
        LocalityType.valueOf(json.get("ref").string)
    } catch (t: Throwable) {
        null
    }
    // The key combines the searchable label with the type parsed above, and that type may be null.
    val key = DeliveryLocalityKey(cleanLabel, type)
    val specificationRequired = json.get("specificationRequired").bool
    // A missing orderable means not orderable. Further down, a missing selectedName becomes an
    // empty string rather than null.
    val orderable = json.get("orderable").nullBool ?: false
    val specification = json.get("specification").nullString
    val selectedName = json.get("selectedName").nullString ?: ""
    val alias = json.get("alias").nullString
    val inactive = json.get("inactive").nullString

    val point = if (json.get("point").get("lon").exists) {
        LatLon(json.get("point").get("lat").double, json.get("point").get("lon").double)
    } else {
        null
    }

    val municipality = json.get("municipality").nullString
    return DeliveryLocality(
        id,
        sefName,
        key,
        orderable,
        specification,
        selectedName,
        specificationRequired,
        alias,
        inactive,
        point,
        isTakeaway = false,
        municipality = municipality
    )
}

/**
 * Both grades come from the nested overallGrades object. deliveryStatus falls back to 2 when
 * absent, while comment and delivery_time are read with the plain accessors.
 */
internal fun parseOrderEdit(json: Json) = OrderEdit(
    comment = json.get("comment").string,
    deliveryStatus = json.get("delivery_status").nullInt ?: 2,
    deliveryTime = json.get("delivery_time").int,
    deliveryGrade = json.get("overallGrades")["deliveryGrade"].int,
    foodGrade = json.get("overallGrades")["foodGrade"].int,
    products = json.get("products").mapItems { parseOrderEditProduct(it) }
)

/**
 * The product's name field is filled from "name".
 */
internal fun parseOrderEditProduct(json: Json) = OrderEditProduct(
    idProduct = json.get("id_product").long,
    grade = json.get("grade").int,
    name = json.get("name").string
)

internal fun toCreditTransactions(json: Json) = json.mapItems { CreditTransactionParser(it) }

/**
 * Types 1 and 3 both map to Available, 2 maps to Applied, and 4 and every other value map to
 * Expired. Every branch reads valid_until with the plain string accessor, so the date text is
 * passed through unparsed.
 */
internal fun toCreditStatus(transaction: Json) = when (transaction.get("type").int) {
    1 -> CreditStatus(
        transaction.get("valid_until").string,
        CreditAvailability.Available
    )
    2 -> CreditStatus(
        transaction.get("valid_until").string,
        CreditAvailability.Applied
    )
    3 -> CreditStatus(
        transaction.get("valid_until").string,
        CreditAvailability.Available
    )
    4 -> CreditStatus(transaction.get("valid_until").string, CreditAvailability.Expired)
    else -> CreditStatus(transaction.get("valid_until").string, CreditAvailability.Expired)
}

/**
 * Builds a Cart from one cart response. categories and serviceType are used only to attach
 * category sef names and cuisines to the items. Each block reads one top-level section (products,
 * totals, shipping, discounts, payments, minPriceInfo and so on) on its own, so the blocks can be
 * reordered freely. The shippingMethods list is mapped three times, once for each allowed flag.
 */
internal fun parseCart(
    json: Json,
    categories: List<Category>,
    serviceType: ServiceType
): Cart {
    val cartHash = CartHash(json.get("cartHash").string)
    val wrapping = json.get("products")["wrapping_wt"].money
    val total = totalPrice(json)
    // tax is total_order_wt minus the sum of totals.total and shipping.total, computed with
    // Money's operators. For example, total_order_wt 20.00, total 15.00 and shipping 3.00 give
    // 2.00.
    val total_noshipping = totalPrice(json) -
        (json.get("totals").get("total").money +
            json.get("shipping").get("total").money)
    val products = parseCartItems(
        json.get("products").get("products"),
        categories,
        serviceType
    )
    val discounts = parseCartDiscounts(
        json.get("discounts").get("discounts")
    )
    val credits = parseCartCredits(json.get("discounts").get("credits"))

    // The delivery price is read with the plain accessor, while both range texts and the upstairs
    // price may be absent and then stay null.
    val delivery = json.get("shipping").get("price_wt").money
    val deliveryRange = json.get("shipping").get("price_range").nullString
    val upstairsDelivery =
        json.get("shipping").get("upstairs_delivery_price_wt").nullMoney
    val upstairsDeliveryRange =
        json.get("shipping").get("upstairs_delivery_price_range").nullString
    // takeaway is checked first, so a response that sets both takeaway and upstairsDelivery to 1
    // selects takeaway. Any other value, or both flags missing, selects plain delivery.
    val deliveryCartType = when {
        json.get("shipping").get("takeaway").nullInt == 1 -> DeliveryCartType.takeaway
        json.get("shipping").get("upstairsDelivery").nullInt == 1 -> DeliveryCartType.upstairsDelivery
        else -> DeliveryCartType.delivery
    }
    // Each flag is true only when its exact string appears in shipping.shippingMethods, so an
    // empty list leaves all three false.
    val deliveryIsAllowed =
        json.get("shipping").get("shippingMethods").mapItems { it.string }.contains("delivery")

    val takeawayIsAllowed =
        json.get("shipping").get("shippingMethods").mapItems { it.string }.contains("takeaway")

    val upstairsDeliveryIsAllowed =
        json.get("shipping").get("shippingMethods").mapItems { it.string }.contains("upstairsDelivery")

    val takeaway = json.get("shipping").get("takeawayAddress").nullString.orEmpty()

    // Upselling is built only when the upselling object exists, and then prompt and name are both
    // read with the plain string accessor.
    val upsell = json.get("upselling").takeIf { it.exists }?.run {
        Upselling(get("prompt").string, get("name").string)
    }

    // surchargePrice comes from the top-level surcharge field, while surchargeSelected comes from
    // minPriceInfo.surcharge, so the two sit in different parts of the response.
    val minPrice =
        MinPriceInfo(
            passed = json.get("minPriceInfo").get("passed").bool,
            missing = json.get("minPriceInfo").get("missing").money,
            minPrice = json.get("minPriceInfo").get("minPrice").money,
            surchargePrice = json.get("surcharge").money,
            surchargeSelected = json.get("minPriceInfo").get("surcharge").bool
        )

    val cardPayAllowed = json.get("payments").get("cardpay_allowed").bool
    val comfortPayAllowed = json.get("payments").get("comfortpay_allowed").bool
    val googlePayAllowed = json.get("payments").get("googlepay_allowed").bool

    // ParseCartTypeMessage turns each info item into a pair. When two items share a key, toMap
    // keeps the later one.
    val paymentMessage = json.get("payments").get("info").mapItems {
        ParseCartTypeMessage(it)
    }.toMap()

    val agreements = json.get("agreements").mapItems { ParseCartAgreement(it) }

    val extraFees = json.get("extra_fees").mapItems { parseExtraFee(it) }

    val errors = json.get("errors").mapItems { ParseCartError(it) }

    // The deposit totals are optional: a missing price stays null and a missing quantity counts as
    // 0.
    val packagingDepositPrice = json.get("products").get("total_deposit_price").nullMoney
    val packagingDepositQuantity = json.get("products").get("total_deposit_quantity").nullInt ?: 0

    val confirmed = parseAgeConfirmed(json.get("ageConfirmed"))

    // merchandiseType is 1-based, so 1 selects the first MerchandiseType constant. Zero, a
    // negative number or one past the last constant throws an index error, and every Exception
    // from the read or the index falls back to Restaurant.
    val merch = try {
        MerchandiseType.values()[json.get("merchandiseType").int - 1]
    } catch (e: Exception) {
        MerchandiseType.Restaurant
    }

    return Cart(
        hash = cartHash,
        deliveryPrice = delivery,
        deliveryRange = deliveryRange,
        upstairsDeliveryRange = upstairsDeliveryRange,
        upstairsDeliveryPrice = upstairsDelivery,
        wrapping = wrapping,
        total = total,
        tax = total_noshipping,
        items = products,
        discounts = discounts,
        credits = credits,
        selectedDelivery = deliveryCartType,
        takeawayAddress = takeaway,
        hasTakeaway = takeawayIsAllowed,
        hasDelivery = deliveryIsAllowed,
        hasUpstairsDelivery = upstairsDeliveryIsAllowed,
        upselling = upsell,
        cardPayAllowedOnServer = cardPayAllowed,
        comfortPayAllowedOnServer = comfortPayAllowed,
        googlePayAllowedOnServer = googlePayAllowed,
        paymentInfo = paymentMessage,
        minPriceInfo = minPrice,
        agreements = agreements,
        extraFees = extraFees,
        errors = errors,
        depositPrice = packagingDepositPrice,
        depositQuantity = packagingDepositQuantity,
        ageConfirmed = confirmed,
        merchandiseType = merch
    )
}

/**
 * Parses only what is needed after an age confirmation: the age state, the cart items and the
 * errors. requestValue is always Confirm here.
 */
internal fun parseCartOnlyAgeConfirmed(json: Json, categories: List<Category>, serviceType: ServiceType) =
    AgeConfirmed(ageConfirmed = parseAgeConfirmed(json.get("ageConfirmed")),
        requestValue = AgeConfirmRequest.Confirm,
        items = parseCartItems(json.get("products").get("products"),
            categories, serviceType),
        errors = json.get("errors").mapItems { ParseCartError(it) }
    )

/**
 * The three states follow nullBool: true means confirmed, false means not confirmed, and null
 * means the cart has no alcoholic product.
 */
internal fun parseAgeConfirmed(json: Json) =
    when (json.nullBool) {
        true -> AgeConfirmedState.Confirmed
        false -> AgeConfirmedState.NotConfirmed
        null -> AgeConfirmedState.NoAlcoholicProduct
    }

/**
 * info is optional, while name and amount are read with the plain accessors.
 */
internal fun parseExtraFee(json: Json): ExtraFee = ExtraFee(
    json.get("name").string,
    json.get("info").nullString,
    json.get("amount").money
)

/**
 * Reads totals.total_order_wt. parseCart calls it twice, once for total and once as the base of
 * tax.
 */
private fun totalPrice(json: Json) =
    json.get("totals").get("total_order_wt").money

/**
 * Each product's category is looked up by product.categoryId. For restaurants only top-level
 * categories match. For groceries a parent category also matches when one of its subcategories has
 * that id, and then the parent's sef name and cuisine are used. With no match both stay null. A
 * categoryId missing from the JSON becomes 0 in parseCartFood, so it matches only a category whose
 * id is 0.
 */
internal fun parseCartItems(
    products: Json,
    categories: List<Category>,
    serviceType: ServiceType
): List<CartItem> {
    return products.mapItems {
        val product = parseCartFood(it)
        val category = when (serviceType) {
            ServiceType.Restaurant -> categories.find { category -> category.id == product.categoryId }
            ServiceType.Groceries -> categories.find { category -> category.id == product.categoryId || category.subCategories.any { sub -> sub.id == product.categoryId } }
        }
        // food parses the same item again with parseCartFood, and additions turns the
        // addition-to-quantity map into a list of pairs in the map's order.
        CartItem(
            cartId = it.get("idCartItem").string,
            hasAttr = it.get("hasAttr").bool,
            note = it.get("note").nullString.orEmpty(),
            food = parseCartFood(it),
            additions = parseAdditions(it.get("attributes")).toList(),
            categorySef = category?.sefName,
            cuisine = category?.cuisine
        )
    }
}

/**
 * countInMinOrder is true only for a positive count_in_min_order, so a missing value, 0 or a
 * negative number all give false. depositPrice stays a string and defaults to "0".
 */
internal fun parseCartFood(json: Json) = CartFood(
    id = FoodId(json.get("id_product").long),
    name = json.get("name").string,
    price = json.get("total_wt").money,
    description = json.get("description_short").nullString,
    quantity = json.get("quantity").int,
    categoryId = json.get("idCategory").nullLong ?: 0L,
    countInMinOrder = (json.get("count_in_min_order").nullInt ?: 0) > 0,
    categoryName = json.get("category_name").nullString,
    depositPrice = json.get("total_deposit_price").nullString ?: "0",
    depositQuantity = json.get("total_deposit_quantity").nullInt ?: 0
)

/**
 * Each key of the attributes object is one addition. id and id_attribute both come from
 * id_attribute, and categoryId is fixed at 1. The map holds each Addition with its quantity, and
 * when two entries build equal Additions, associate keeps the later quantity. An Exception from
 * any entry drops every addition and returns an empty map.
 */
internal fun parseAdditions(json: Json): Map<Addition, Int> = try {
    json.keys.associate { key ->
        Addition(
            id = json.get(key)["id_attribute"].long,
            id_attribute = json.get(key)["id_attribute"].long,
            categoryId = 1L,
            name = json.get(key)["name"].string,
            price = json.get(key)["price"].money,
            allergens = json.get(key)["allergens"].nullString,
            depositPrice = json.get(key)["total_deposit_price"].nullString ?: "0",
            depositQuantity = json.get(key)["total_deposit_quantity"].nullInt ?: 0,
            ageRestricted = json.get(key)["ageRestricted"].nullBool ?: false
        ) to json.get(key)["quantity"].int
    }
} catch (e: Exception) {
    emptyMap()
}

/**
 * Entries without id_cart_rule are skipped before mapping. Each remaining entry is read for name,
 * value_wt, type and isRemovable, and its gifts are read key by key when present. An Exception
 * inside any entry discards the whole list, so one malformed discount leaves the cart with no
 * discounts at all.
 */
internal fun parseCartDiscounts(json: Json): List<Discount> = try {
    json.keys.filter { key ->
        json.get(key)["id_cart_rule"].exists
    }.map { key ->
        Discount(
            id = json.get(key)["id_cart_rule"].long,
            name = json.get(key)["name"].string,
            price = json.get(key)["value_wt"].money,
            type = json.get(key)["type"].string,
            isRemovable = json.get(key)["isRemovable"].bool,
            selected_gift = json.get(key)["selected_gift"].nullInt ?: 0,
            gifts =
            if (json.get(key)["gifts"].exists) {
                val gifts = json.get(key)["gifts"]
                gifts.keys.map { index ->
                    Gift(
                        idCartRule = gifts.get(index)["id_cart_rule_gift"].int,
                        name = gifts.get(index)["name"].string,
                        price = gifts.get(index)["price"].money,
                        ageRestricted = gifts.get(index)["ageRestricted"].nullBool ?: false
                    )
                }
            } else {
                emptyList()
            }
        )
    }
} catch (e: Exception) {
    emptyList()
}

/**
 * The conditions are tried in order. not_min_amount set to true wins and reports credits_avail as
 * Unusable. not_logged set to true gives None, and so does a missing use_credits. use_credits 1
 * reports credits_to_use as Used. use_credits 0 with a non-zero credits_to_use gives Unused, so
 * use_credits 0 with credits_to_use 40 gives Unused(40). Anything else, such as 0 with 0 credits,
 * or 2, gives None.
 */
internal fun parseCartCredits(credits: Json): CartCredits = when {
    credits["not_min_amount"].exists && credits["not_min_amount"].bool ->
        CartCredits.Unusable(credits = Credits(credits["credits_avail"].int))
    credits["not_logged"].exists && credits["not_logged"].bool -> CartCredits.None
    !credits["use_credits"].exists -> CartCredits.None
    credits["use_credits"].int == 1 -> CartCredits.Used(credits = Credits(credits["credits_to_use"].int))
    credits["use_credits"].int == 0 && credits["credits_to_use"].int != 0 ->
        CartCredits.Unused(credits = Credits(credits["credits_to_use"].int))
    else -> CartCredits.None
}

internal fun toPaymentTypes(json: Json) = json.mapItems { toPaymentType(it) }

/**
 * Ids 1 to 6 map to fixed payment types, and any other id, including 0, becomes UNKNOWN.
 * paymentTypeId below assigns ids to checkout types separately from this table.
 */
internal fun toPaymentType(json: Json) = when (json.get("id_paymenttype").int) {
    1 -> PaymentTypes.CASH
    2 -> PaymentTypes.MEAL_VOUCHER
    3 -> PaymentTypes.CARD_AFTER_DELIVERY
    4 -> PaymentTypes.CARD_ONLINE
    5 -> PaymentTypes.GOOGLE_PAY
    6 -> PaymentTypes.APPLE_PAY
    else -> PaymentTypes.UNKNOWN
}

internal fun toRestaurantContact(response: Json): RestaurantContact {
    return RestaurantContact(
        street = response.get("street").string,
        streetNumber = response.get("streetNo").string,
        city = response.get("city").string,
        postcode = response.get("postcode").string
    )
}

/**
 * canPreorder is passed in rather than read here; toRestaurant takes it from the restaurant's
 * preorder flag. The openInfo fields other than customCloseText are read with the plain accessors,
 * while the deliveryInfo fields default to false or null.
 */
internal fun toOpenInfo(response: Json, preorder: Boolean): OpenInfo {
    return OpenInfo(
        canPreorder = preorder,
        isOpen = response.get("openInfo").get("isOpen").bool,
        openFrom = response.get("openInfo").get("openFrom").string,
        openFromRaw = response.get("openInfo").get("openFromRaw").long,
        customCloseText = response.get("openInfo").get("customCloseText").nullString,
        openToRaw = response.get("openInfo")["openToRaw"].long,
        hasLaterDelivery = response.get("deliveryInfo")["hasLaterDelivery"].nullBool ?: false,
        hasLaterDeliveryText = response.get("deliveryInfo").get("hasLaterDeliveryText").nullString,
        laterDeliveryActiveFrom = response.get("deliveryInfo").get("activeFrom").nullString
    )
}

/**
 * Delivery time options are optional. deliveryLaterAvailable and deliverySelectAvailable are true only for the exact
 * value 1, so a missing flag means false.
 */
internal fun toOrderInfo(response: Json): OrderInfo {
    return OrderInfo(
        minimalOrderPrice = response.get("minimalPriceText").nullString,
        deliveryPrice = response.get("deliveryPriceText").nullString,
        deliveryDuration = response.get("deliveryTimeText").nullString,
        availableDeliveryTimes = if (response.get("deliveryTimeOptions").exists) response.get("deliveryTimeOptions").mapItems {
            DateFromJson.get(it)
        } else emptyList(),
        paymentTypes = response.get("paymentTypes").mapItems { toPaymentType(it) },
        deliveryLaterAvailable = response.get("delivery_later_active").nullInt == 1,
        deliverySelectAvailable = response.get("delivery_time_active").nullInt == 1
    )
}

/**
 * reviews and myReviews are empty when ratings or personal is missing, and the aggregate rating is
 * always read from this same object through toRating.
 */
internal fun toRatings(restaurant: Restaurant, json: Json): RestaurantRating {
    return RestaurantRating(
        restaurant = restaurant,
        rating = toRating(json),
        reviews = if (json.get("ratings").exists) {
            toReviews(json.get("ratings"))
        } else emptyList(),
        myReviews = if (json.get("personal").exists) {
            toReviews(json.get("personal"))
        } else emptyList(),
        isBistroCarrier = json.get("bistro_carrier").nullBool ?: false
    )
}

internal fun toCompensation(json: Json): RestaurantCompensation {
    return RestaurantCompensation(
        code = json.get("code").string,
        value = json.get("value").float,
        title = json.get("title").string,
        text = json.get("text").string,
        conditions = json.get("conditions").string
    )
}

/**
 * Builds a Restaurant from the detail response, which has the sections restaurant, ratings,
 * deliveryRatingStats, payments, categories or categoryList, upsellCuisines and tags. The service
 * type is decided first, because it picks the category parser and decides whether a menu is built.
 * The nested parsers toOpenInfo, toOrderInfo, toRestaurantContact and parseDeliveryLocality
 * receive the restaurant object, not the whole response.
 */
internal fun toRestaurant(json: Json): Restaurant {
    // service 2 means groceries. A missing service counts as 1, and any other value, such as 1 or
    // 3, means restaurant.
    val serviceType = if ((json.get("restaurant").get("service").nullInt ?: 1) == 2) ServiceType.Groceries else ServiceType.Restaurant
    // Restaurant categories come from categories and grocery ones from categoryList. The same list
    // is later passed to toUpsellCuisine, so that upsell products can find their category.
    val categories = if (serviceType == ServiceType.Restaurant) {
        parseCategories(json)
    } else {
        parseGroceryCategories(json)
    }
    // hasGooglePay comes from the top-level payments object, while the other payment flags come
    // from restaurant. takeawayAddress is parsed as a locality and then copied with isTakeaway set
    // to true, and a blank delayText becomes null.
    return Restaurant(
        id = RestaurantId(json.get("restaurant")["id"].long, json.get("restaurant").get("sefName").string),
        name = json.get("restaurant").get("restaurantName").string,
        bistroCarrier = json.get("restaurant").get("bistro_carrier").int == 1,
        bistroDriver = json.get("restaurant").get("bistroDriver").int == 1,
        headerImage = json.get("restaurant")["headImage"].imageUrl,
        restaurantLogo = json.get("restaurant").get("logo").get("fullSize").imageUrl,
        ratingAvgGrade = json.get("ratings")["avgGrade"].nullFloat ?: 0f,
        ratingCountGrade = json.get("ratings")["countGrade"].nullInt ?: 0,
        deliveryRating = toDeliveryRating(json.get("deliveryRatingStats")),
        tastyTomorrow = json.get("restaurant").get("tasty_tomorrow").nullInt == 1,
        openInfo = toOpenInfo(json.get("restaurant"), json.get("restaurant")["preorder"].bool),
        openHours = json.get("restaurant").get("openHours").mapItems { DayScheduleParser(it) }.toMap(),
        contact = toRestaurantContact(json.get("restaurant")),
        orderInfo = toOrderInfo(json.get("restaurant")),
        location = LatLon(json.get("restaurant")["latitude"].double, json.get("restaurant")["longitude"].double),
        hasTakeaway = json.get("restaurant").get("takeaway").nullInt == 1,
        onlyTakeaway = json.get("restaurant").get("takeaway_only").nullInt == 1,
        takeawayTimes = (
            if (
                json.get("restaurant")["takeawayTimes"].exists
            ) json.get("restaurant").get("takeawayTimes").mapItems { JsonIntGetter(it) } else emptyList()
            ),
        paymentTypes = toPaymentTypes(json.get("restaurant").get("paymentTypes")),
        hasOnlinePayment = json.get("restaurant")["onlinePayments"].bool,
        hasGooglePay = json.get("payments")["googlepay_allowed"].bool,
        categories = categories,
        trackable = json.get("restaurant")["trackable"].nullInt == 1,
        delayText = json.get("restaurant")["delayText"].nullString?.takeIf { it.isNotBlank() },
        actions = json.get("restaurant").get("promoList").mapItems { PromotionParser(it) },
        menu = when {
            // The menu is built from the whole response, and only for restaurants; grocery shops
            // get an empty menu.
            serviceType == ServiceType.Restaurant -> toMenu(json)
            else -> emptyList()
        },
        upsellCuisines = json.get("upsellCuisines")
            .mapItems { toUpsellCuisine(it, categories) }
            .let { UpsellCuisines(it) },
        defaultPaymentCard = json.get("restaurant")["defaultPaymentCard"].nullBool ?: false,
        deliveries = json.get("restaurant").get("deliveries").nullString,
        specialDeliveryCondition = json.get("restaurant").get("delivery_info").nullString,
        takeawayAddress = parseDeliveryLocality(json.get("restaurant").get("takeawayAddress")).copy(isTakeaway = true),
        shareLink = json.get("restaurant").get("deepLink").nullString,
        chequeList = json.get("restaurant").get("chequeList").mapItems { toCheque(it) },
        tags = json.get("tags").mapItems { toSearchTags(it) },
        merchandiseType = try {
            // Uses the same 1-based index rule as in parseCart, so an out-of-range or unreadable
            // value gives Restaurant.
            MerchandiseType.values()[json.get("restaurant").get("merchandiseType").int - 1]
        } catch (e: Exception) {
            MerchandiseType.Restaurant
        },
        type = serviceType
    )
}

/**
 * Each item is parsed by a ParseCategory built with cuisineSefKey, so a caller can read the
 * cuisine from another field name. When ifExists gives null, the result is an empty list.
 */
internal fun parseCategories(json: Json, cuisineSefKey: String = "cuisine_sef_name"): List<Category> =
    json.get("categories").ifExists { j -> j.mapItems { ParseCategory(cuisineSefKey)(it) } } ?: emptyList()

/**
 * Passes the whole categoryList value to ParseGroceryCategories at once, whereas parseCategories
 * maps the array item by item.
 */
private fun parseGroceryCategories(json: Json): List<Category> =
    json.get("categoryList").ifExists { ParseGroceryCategories(it) } ?: emptyList()

/**
 * Only chequeID has a default, the string "-1"; the other fields stay null when missing.
 */
internal fun toCheque(json: Json) = Cheque(
    chequeID = json.get("id_cheque").nullString ?: "-1",
    langID = json.get("id_lang").nullString,
    name = json.get("name").nullString,
    slug = json.get("slug").nullString
)

/**
 * isHide always starts as true, and selected is false unless the field exists. When products
 * exist, they are parsed against the restaurant's categories.
 */
internal fun toUpsellCuisine(json: Json, categories: List<Category>) = UpsellCuisine(
    products = if (json.get("products").exists) json.get("products").mapItems { toUpsellProduct(it, categories) } else emptyList(),
    name = json.get("name").nullString,
    selected = if (json.get("selected").exists) json.get("selected").bool else false,
    texts = UpsellTexts(
        heading = json.get("texts").get("heading").string,
        showAll = json.get("texts").get("showAll").string
    ),
    sefName = json.get("sefName").string,
    isHide = true,
    image = json.get("img").string
)

/**
 * categorySefName comes from the first category whose own cuisine, or one of whose subcategories' cuisine,
 * matches the product. It stays null when none does. The big image wins over the thumb, and with
 * neither the image is null. discountPriceTaxIncl is set only when a discount price is present.
 */
internal fun toUpsellProduct(json: Json, categories: List<Category>): UpsellProduct {
    // The cuisine is read once and then serves both as the product's field and as the key for the
    // category lookup.
    val cuisine = json.get("cuisine_sef_name").string
    return UpsellProduct(
        name = json.get("name").string,
        cuisineSefName = cuisine,
        categorySefName = categories.find { category ->
            category.cuisine == cuisine ||
                category.subCategories.any { it.cuisine == cuisine }
        }?.sefName,
        id = FoodId(json.get("id").long),
        priceTaxIncl = Money(json.get("price_tax_incl").string),
        descriptionShort = json.get("description_short").string,
        ageRestricted = json.get("ageRestricted").nullBool ?: false,
        discountPriceTaxIncl = json.get("discount_price_tax_incl").nullString?.let { Money(json.get("discount_price_tax_incl").string) },
        allergens = json.get("allergens").string,
        foodTypes = json.get("foodTypes").mapItems { FoodTypeParser(it) },
        imageBig = when {
            json.get("images")["big"].exists -> json.get("images")["big"].imageUrl
            json.get("images")["thumb"].exists -> json.get("images")["thumb"].imageUrl
            else -> null
        },
        attributesCount = json.get("attributesCount").nullInt ?: 0,
        isHideInCartUpsell = true,
        isPlaceholder = json.get("images").get("isPlaceholder").nullBool ?: false,
        depositPrice = json.get("total_deposit_price").nullString ?: "0",
        depositQuantity = json.get("total_deposit_quantity").nullInt ?: 0
    )
}

/**
 * Builds the menu from one MealCategory per entry of categories, preceded by up to three synthetic
 * categories in this order: Favourite, Bestseller, Discounts. popular_products and
 * discountProducts are id lists handed to MealFromJson, and the synthetic lists are then picked
 * from the alreadyOrdered and discountProduct flags on the meals. Each synthetic category is
 * Available, has no min order text and passes true as its preorder argument.
 */
internal fun toMenu(json: Json): List<MealCategory> {
    val alreadyOrderedFoodIds = json.get("popular_products").mapItems { it.long }
    val discountProducts = json.get("discountProducts").mapItems { it.long }
    val categories = if (json.get("categories").exists) json.get("categories").mapItems { category ->
        val menuType = MenuType.Normal(category.get("categoryName").string)
        // A category without an id uses its name as the id, so two such categories with the same
        // name share an id.
        val id = category.get("id").nullString ?: category.get("categoryName").string
        // A disabled category carries enabled_from_date, enabled_from and enabled_to as raw
        // strings, and all three are then read with the plain accessor.
        val availability = if (category.get("is_enabled").bool) {
            FoodAvailability.Available
        } else {
            FoodAvailability.NotAvailable(
                category.get("enabled_from_date").string,
                category.get("enabled_from").string,
                category.get("enabled_to").string
            )
        }
        val preorder = category.get("preorder").bool
        val minOrderText = category.get("min_order_text").nullString
        val meals = category.get("products").mapItems {
            MealFromJson(category, alreadyOrderedFoodIds, discountProducts)(it)
        }
        MealCategory(menuType, meals, minOrderText, availability, id, preorder)
    } else emptyList()

    // bestsellers is read only when it exists and its list is not empty, and its ids keep the
    // server's order.
    val bestSellers = if (json.get("bestsellers").exists && json.get("bestsellers").list.isNotEmpty()) {
        json.get("bestsellers").mapItems { it.long }.map { FoodId(it) }
    } else emptyList()

    // Collects all meals across categories. A meal listed in two categories appears twice here,
    // and so it can be added twice to each synthetic list.
    val allMeals = categories.flatMap { it.items }

    val favorites = allMeals.filter { it.alreadyOrdered }
    val discountMeals = allMeals.filter { it.discountProduct }
    val allBestSellers = allMeals.filter { bestSellers.contains(it.food.id) }
    // Best sellers ordered as the "bestsellers" list gives them
    val sortedBestSellers = mutableListOf<SelectableFood.Meal>()
    // For each id in server order, every matching meal is appended. For example, bestsellers [7,
    // 3] with meals 3 and 7 in menu order give [7, 3], and an id that matches no meal adds
    // nothing.
    bestSellers.forEach {
        for (sold in allBestSellers) {
            if (sold.food.id == it) sortedBestSellers.add(sold)
        }
    }
    // Favourite appears only when some meal is flagged alreadyOrdered, and Bestseller only when at
    // least one bestseller id matched a meal. Discounts depends on the raw discountProducts id
    // list, so it can appear with an empty meal list when none of those ids matched a meal.
    return (if (favorites.isNotEmpty()) {
        listOf(
            MealCategory(
                MenuType.Favourite,
                favorites,
                null,
                FoodAvailability.Available,
                "Favourite",
                true
            )
        )
    } else emptyList()) +
        (if (allBestSellers.isNotEmpty()) {
            listOf(
                MealCategory(
                    MenuType.Bestseller,
                    sortedBestSellers,
                    null,
                    FoodAvailability.Available,
                    "Bestseller",
                    true
                )
            )
        } else emptyList()) +
        (if (discountProducts.isNotEmpty()) {
            listOf(
                MealCategory(
                    MenuType.Discounts,
                    discountMeals,
                    null,
                    FoodAvailability.Available,
                    "Discounts",
                    true
                )
            )
        } else emptyList()) + categories
}

/**
 * Only products whose mainCategoryId equals the filter's category are returned.
 */
internal fun toGroceriesPageResult(json: Json, filter: GroceryFilter.PageFilter): GroceriesPageResult {
    val groceries = toGroceries(json)
    var scrollId = json.get("scrollId").nullString

    // Drop the scroll id once products of another category show up
    if (scrollId != null && groceries.firstOrNull { it.product.mainCategoryId != filter.categoryID } != null) {
        // A null nextPage ends paging for this category. For example, filter category 10 with
        // products in categories 10, 10 and 12 gives two groceries and no next page.
        scrollId = null
    }

    return GroceriesPageResult(
        nextPage = scrollId,
        groceries = groceries.filter { it.product.mainCategoryId == filter.categoryID },
        filter = filter
    )
}

/**
 * Search pages keep every product and group them by categoryId rather than mainCategoryId, so one
 * page can fill several groups. The scroll id is passed through unchanged.
 */
internal fun toGroceriesPageSearchResult(json: Json, filter: GroceryFilter.SearchFilter): GroceriesPageSearchResult {
    val groceries = toGroceries(json)
    val scrollId = json.get("scrollId").nullString

    return GroceriesPageSearchResult(
        scrollId,
        groceries.groupBy { it.product.categoryId },
        filter
    )
}

internal fun toGroceries(json: Json): List<SelectableFood.Grocery> = json.get("products").mapItems { GroceryFromJson(it) }

/**
 * image falls back to the default image through imageUrl, and each info row reads both label and
 * text with the plain accessor.
 */
internal fun toProductAdditionalInfo(json: Json) = ProductInfo(
    info = json.get("info").mapItems { ProductInfoRow(it.get("label").string, it.get("text").string) },
    image = json.get("image")["url"].imageUrl
)

/**
 * Every field defaults to 0 when missing, so an unrated restaurant reads as average 0 with count
 * 0.
 */
internal fun toRating(ratings: Json): Rating {
    return Rating(
        average = ratings.get("avgGrade").nullFloat ?: 0f,
        count = ratings.get("countGrade").nullInt ?: 0,
        delivery = ratings.get("gradeDelivery").nullFloat ?: 0f,
        food = ratings.get("gradeFood").nullFloat ?: 0f
    )
}

internal fun toDeliveryRating(ratings: Json): DeliveryRating =
    DeliveryRating(
        early = ratings.get("early").nullInt ?: 0,
        ontime = ratings.get("ontime").nullInt ?: 0,
        total = ratings.get("total").nullInt ?: 0
    )

internal fun toReviews(json: Json) = json.mapItems { ReviewParser(it) }

internal fun toAdditions(response: Json) = Additions(
    items = response.get("attributes").mapItems { AdditionsCategoryParser(it) }
)

/**
 * id is taken from the cuisine's sefName.
 */
internal fun toCuisines(json: Json): Cuisine {
    return Cuisine(
        name = json.get("name").string,
        id = json.get("sefName").string,
        restaurantCount = json.get("restaurantCount").int
    )
}

/**
 * The cuisine filters, the main shops and the sponsored shops are each found by id inside a groups
 * array, and each list is empty when the array or the group is missing. Sponsored shops become
 * topRestaurants. Messages keep only non-blank texts, since a missing text is read as blank and
 * dropped. restaurantCount comes from totalShops and is 0 when that is missing.
 */
internal fun toSearchResult(json: Json): SearchResults.Restaurants {
    val cuisines: List<FilterCuisine> = json.get("filters").get("groups").nullList?.find { el ->
        el.get("id").string == "cuisine"
    }?.get("items")?.mapItems { toFilterCuisines(it) } ?: emptyList()

    val restaurants: List<SearchResultRestaurant> =
        json.get("shops").get("groups").nullList?.find { el ->
            el["id"].nullString == "main"
        }?.get("items")?.mapItems { toSearchResultRestaurant(it) } ?: emptyList()

    val sponsored: List<SearchResultRestaurant> =
        json.get("shops").get("groups").nullList?.find { el ->
            el["id"].nullString == "sponsoring"
        }?.get("items")?.mapItems { toSearchResultRestaurant(it) } ?: emptyList()

    val results = SearchRestaurants(
        update = Update.NotRunning,
        items = restaurants,
        topRestaurants = sponsored
    )
    val promos = json.get("banners").mapItems { toSearchBanners(it) }
    val filter = parseFilter(json)
    val infoTexts = json.get("messages").nullList?.map {
        it.get("text").nullString ?: ""
    }?.filter { it.isNotBlank() } ?: emptyList()
    val scrollId = json.get("scrollId").nullString
    val totalShops = json.get("totalShops").nullInt ?: 0

    return SearchResults.Restaurants(
        restaurants = results,
        cuisines = cuisines,
        banners = promos,
        topRestaurantsIsOpen = false,
        restaurantCount = totalShops,
        filters = filter,
        locationWarning = infoTexts,
        scrollId = scrollId
    )
}

/**
 * Uses the same cuisine-group lookup as toSearchResult, for callers that need only the cuisine
 * list.
 */
internal fun toCuisineFromSearch(json: Json): List<FilterCuisine> = json.get("filters").get("groups").nullList?.find { el ->
    el.get("id").string == "cuisine"
}?.get("items")?.mapItems { toFilterCuisines(it) } ?: emptyList()

/**
 * Every filter group goes to toFilterHeader, including the cuisine group that the search parsers
 * also read separately.
 */
internal fun parseFilter(json: Json): SearchFilter = SearchFilter(
    filters = json.get("filters").get("groups").mapItems { toFilterHeader(it) },
    sort = json.get("sorting").mapItems { toFilterSort(it) }
)

internal fun toFilterCuisines(json: Json) = FilterCuisine(
    id = json.get("id").string,
    label = json.get("label").string,
    selected = json.get("selected").nullBool ?: false,
    count = json.get("count").nullInt,
    info = json.get("info").nullString
)

/**
 * Unlike toSearchResult, shops is read here as a plain array rather than as groups, and there are
 * no sponsored shops or banners.
 */
internal fun toDailyMenuResult(json: Json): SearchResults.DailyMenu {
    val cuisines: List<FilterCuisine> = json.get("filters").get("groups").nullList?.find { el ->
        el.get("id").string == "cuisine"
    }?.get("items")?.mapItems { toFilterCuisines(it) } ?: emptyList()

    val results = SearchRestaurants(
        update = Update.NotRunning,
        items = json.get("shops").mapItems { toSearchResultRestaurant(it) } ?: emptyList(),
        topRestaurants = emptyList()
    )
    val filter = parseFilter(json)

    val infoTexts = json.get("messages").nullList?.map {
        it.get("text").nullString ?: ""
    }?.filter { it.isNotBlank() } ?: emptyList()
    val scrollId = json.get("scrollId").nullString
    val totalShops = json.get("totalShops").nullInt ?: 0

    return SearchResults.DailyMenu(
        restaurants = results,
        cuisines = cuisines,
        restaurantCount = totalShops,
        filters = filter,
        locationWarning = infoTexts,
        scrollId = scrollId
    )
}

internal fun toSearchFilters(json: Json) = SearchFilterItem(
    id = json.get("id").string,
    label = json.get("name").string
)

/**
 * isClickable defaults to true, and a blank action becomes null.
 */
internal fun toSearchPromos(json: Json) = SearchPromo(
    sefName = json.get("sefName").string,
    name = json.get("name").string,
    restaurantCount = json.get("restaurantCount").nullInt ?: 0,
    imageUrl = json.get("imageUrl").string,
    action = json.get("action").nullString?.takeIf { it.isNotBlank() },
    isClickable = json.get("clickable").nullBool ?: true
)

/**
 * positions is mapped item by item, while every Banner field is optional and priority defaults to
 * 0.
 */
internal fun toSearchBanners(json: Json) = SearchBanner(
    position = json.get("positions").mapItems { SearchBannerIndexParser(it) },
    banners = Banner(
        imageUrl = json.get("image").get("url").nullString,
        url = json.get("url").nullString,
        campaignName = json.get("sefName").nullString,
        priority = json.get("priority").nullInt ?: 0
    )
)

/**
 * image falls back to defaultImage only when the url is missing, not when it is blank, unlike
 * imageUrl. action keeps only the first icon. opensAt and deliveryStart expect newDate's
 * T-separated format and are null only when absent.
 */
internal fun toSearchResultRestaurant(it: Json): SearchResultRestaurant {
    return SearchResultRestaurant(
        id = RestaurantId(id = it.get("idShop").long, sefName = it.get("sefName").string),
        name = it.get("name").string,
        image = it.get("image").get("url").nullString ?: defaultImage,
        minimalOrderPrice = it.get("minPrice").string,
        deliveryPrice = it.get("deliveryPrice").string,
        deliveryDuration = it.get("deliveryTime").nullString,
        rating = it.get("rating").get("avg").nullFloat ?: 0f,
        canPreorder = it.get("preorderAllowed").bool,
        isOpen = it.get("isOpen").bool,
        opensAt = it.get("opensAt").nullNewDate,
        deliveryStart = it.get("deliveryStart").nullNewDate,
        overlay = it.get("overlay").get("text").nullString,
        badge = it.get("badge").nullString,
        action = it.get("icons").mapItems { icon -> ActionParser(icon) }.firstOrNull(),
        cuisines = it.get("cuisines").mapItems { cuisine -> JsonStringParser(cuisine) },
        products = if (it.get("products").exists) it.get("products").mapItems { product -> toFullTextProduct(product) } else emptyList(),
        tags = it.get("tags").mapItems { tag -> toSearchTags(tag) },
        merchandiseType = try {
            MerchandiseType.values()[it.get("merchandiseType").int - 1]
        } catch (e: Exception) {
            MerchandiseType.Restaurant
        }
    )
}

internal fun toSearchTags(json: Json): SearchTags {
    return SearchTags(
        name = json.get("name").nullString,
        type = json.get("type").nullString?.let { parseSearchTagsType(it) }
    )
}

/**
 * Matching is exact and case-sensitive. "purple-light" maps to PURPLE, and any other text gives
 * null instead of an error.
 */
internal fun parseSearchTagsType(type: String): SearchTagsType? {
    return when (type) {
        "orange" -> SearchTagsType.ORANGE
        "yellow" -> SearchTagsType.YELLOW
        "white" -> SearchTagsType.WHITE
        "purple-light" -> SearchTagsType.PURPLE
        else -> null
    }
}

/**
 * The when is an expression over every CheckoutPaymentType case, so adding a case there requires a
 * branch here. FakeItem gets -1.
 */
internal fun paymentTypeId(type: CheckoutPaymentType) = when (type) {
    is CheckoutPaymentType.Cash -> 1
    is CheckoutPaymentType.Card -> 2
    is CheckoutPaymentType.ComfortPay -> 3
    is CheckoutPaymentType.GooglePay -> 5
    is CheckoutPaymentType.FakeItem -> -1
}

/**
 * usedCredits counts each started 0.5 of total_credits as 25, rounding down. For example, 1.2 /
 * 0.5 = 2.4, which truncates to 2 and gives 50. Unlike the tracked order, a missing total_credits
 * is not defaulted to 0 here.
 */
internal fun toOrderDetail(json: Json): OrderDetail {
    // canRate is true only when the server allows rating and the order is not yet rated. isUpstairsDelivery
    // is true whenever the upstairsDeliveryPrice key is present, whatever its value.
    return OrderDetail(
        productsForRating = json.get("productsForRating").mapItems { ProductForRatingFromJson(it) },
        canRate = json.get("canRate").bool && !json.get("isRated").bool,
        id = json.get("id_order").string,
        isRated = json.get("isRated").bool,
        isTakeaway = json.get("isTakeaway").nullInt == 1,
        isUpstairsDelivery = json.get("upstairsDeliveryPrice").exists,
        price = json.get("total_price").money,
        usedCredits = Credits((json.get("total_credits").double / 0.5).toInt() * 25),
        date = json.get("date").date,
        surcharge = json.get("surcharge").money,
        deliveryTime = if (json.get("delivery_time").exists) deliveryTime(json) else null,
        status = OrderStatus(json.get("status").int),
        statusText = json.get("text_state").string,
        restaurantName = json.get("restaurant_name").string,
        restaurantId = RestaurantId(json.get("idShop").long, json.get("restaurant_sef_name").string),
        shipping = json.get("shipping").money,
        paymentType = when (json.get("payment").string) {
            "Cash On Delivery (COD)" -> OrderPaymentType.cash
            "Online CardPay (OCaP)" -> OrderPaymentType.card
            "Online ComfortPay (OCoP)" -> OrderPaymentType.rememberedCard
            "Online Apple Pay" -> OrderPaymentType.applePay
            "Online Google Pay" -> OrderPaymentType.googlePay
            else -> OrderPaymentType.unknown
        },
        wrapping = json.get("wrapping").money,
        address = if (json.get("location").exists) parseDeliveryLocality(json.get("location")) else null,
        takeawayAddress = json.get("takeawayAddress").nullString,
        products = json.get("products").mapItems { parseOrderProducts(it) },
        discounts = json.get("discounts").mapItems { parseAppliedDiscount(it) },
        refreshing = Update.NotRunning,
        canReorder = json.get("canReorder").bool,
        canEditRating = json.get("canEditRating").nullBool ?: false,
        ratingText = json.get("ratingText").nullString.orEmpty(),
        ratingGrade = json.get("ratingGrade").nullFloat ?: 0f,
        ratingHash = json.get("ratingHash").nullString.orEmpty(),
        confirmedDeliveryTime = json.get("confirmedDeliveryTime").nullInt ?: 0,
        restaurantReaction = json.get("rating_response").nullString,
        bistroCarrier = json.get("bistroCarrier").nullInt == 1,
        SPDDonations = json.get("SPDDonations").nullMoney,
        upstairsDeliveryPrice = json.get("upstairsDeliveryPrice").nullMoney,
        depositPrice = json.get("packagingDepositPrice").nullMoney,
        depositQuantity = json.get("packagingDepositQuantity").nullInt ?: 0,
        extraFees = json.get("extra_fees").mapItems { parseExtraFee(it) },
        merchandiseType = try {
            // Uses the same 1-based MerchandiseType rule as parseCart, and any Exception falls
            // back to Restaurant.
            MerchandiseType.values()[json.get("merchandiseType").int - 1]
        } catch (e: Exception) {
            MerchandiseType.Restaurant
        }
    )
}

/**
 * Uses the translated name and attribute texts, each defaulting to empty, while price and quantity
 * are read with the plain accessors.
 */
internal fun parseOrderProducts(product: Json) = OrderedProduct(
    note = product["note"].nullString ?: "",
    product_name = product["product_name_translated"].nullString ?: "",
    product_attributes = product["attributes_translated"].nullString ?: "",
    price = product["price"].money,
    quantity = product["quantity"].int
)

/**
 * The amount is read from value, whereas parseCartDiscounts reads value_wt.
 */
internal fun parseAppliedDiscount(discount: Json) = AppliedDiscount(
    description = discount["name"].string,
    type = discount["type"].string,
    price = discount["value"].money
)

/**
 * rated is null when the order has no rating, and deliveryTime is computed only when delivery_time
 * exists. paymentType is matched on exact payment_type strings, so any other text, even in another
 * spelling, becomes unknown.
 */
internal fun parseUserOrders(json: Json): UserOrder {
    return UserOrder(
        id = json.get("id_order").string,
        orderHash = json.get("order_hash").nullString,
        price = json.get("total_price").money,
        canRate = json.get("canRate").bool,
        rated = json.get("rating").nullDouble?.toFloat(),
        deliveryTime = if (json.get("delivery_time").exists) deliveryTime(json) else null,
        status = OrderStatus(json.get("status").int),
        plannedOrderState = trackingOrderState(json.get("tracking_state").nullString),
        restaurantName = json.get("restaurant_name").string,
        isTakeaway = json.get("isTakeaway").nullInt == 1,
        trackable = json.get("show_tracking").nullBool ?: false,
        textState = json.get("tracking_state_text").nullString ?: "",
        planned = json.get("planned").nullBool ?: false,
        preordered = json.get("preordered").nullInt == 1,
        deliveryAddress = json.get("delivery_address").nullString,
        deliveryAddressNote = json.get("delivery_note").nullString,
        paymentType = when (json.get("payment_type").string) {
            "Cash On Delivery (COD)" -> OrderPaymentType.cash
            "Online CardPay (OCaP)" -> OrderPaymentType.card
            "Online ComfortPay (OCoP)" -> OrderPaymentType.rememberedCard
            "Online Apple Pay" -> OrderPaymentType.applePay
            "Online Google Pay" -> OrderPaymentType.googlePay
            else -> OrderPaymentType.unknown
        }
    )
}

/**
 * Chooses by delivery_time.type. "minutes" formats estimated_delivery_date, "time" joins the
 * order's date as dd.MM.yyyy with the server's valueAsText, and "dateTime" formats
 * delivery_time.value. A missing date in the first or third case gives null, and so does any other
 * type. Both date-based cases expect the space-separated format read by date.
 */
internal fun deliveryTime(json: Json): String? = when (json.get("delivery_time").get("type").string) {
    "minutes" -> json.get("estimated_delivery_date").nullDate?.let { toDateTimeString(it) }
    "time" -> extractDate(json) + " " + json.get("delivery_time").get("valueAsText").string
    "dateTime" -> json.get("delivery_time").get("value").nullDate?.let { toDateTimeString(it) }
    else -> null
}

/**
 * Builds its own formatters in the default locale. parse reads the leading yyyy-MM-dd part and
 * ignores any time after it, and an unparsable date throws a ParseException that is not caught
 * here.
 */
private fun extractDate(json: Json): String {
    val format = SimpleDateFormat("yyyy-MM-dd")
    val dateFormat = SimpleDateFormat("dd.MM.yyyy")
    return dateFormat.format(format.parse(json.get("date").string))
}

/**
 * When two active orders share an order hash, associateBy keeps the last one.
 */
internal fun toTrackedOrderForDevice(json: Json): Map<String, ActiveOrder> {
    return json.get("activeOrders").mapItems { toActiveOrders(it) }.associateBy { it.orderHash }
}

/**
 * usedCredits is 0 when total_credits is absent. Otherwise it is (total_credits / 0.5) truncated,
 * times 25, so 1.2 gives 50. deliveryAddress and restaurantAddress join the city and the trimmed address
 * with ", " and leave out any part that is missing or blank. So a city with a blank address yields
 * just the city, with no trailing comma.
 */
internal fun toTrackedOrder(json: Json) = TrackedOrder(
    orderId = json.get("id_order").string,
    orderHash = json.get("order_hash").string,
    restaurant = json.get("restaurant_name").string,
    driverVehicle = parseVehicle(json),
    driverName = json.get("driver").get("name").nullString,
    price = json.get("total_price").money,
    wrapping = json.get("wrapping").money,
    surcharge = json.get("surcharge").money,
    shipping = json.get("shipping").money,
    upstairsDelivery = json.get("upstairs_delivery_price").nullMoney,
    stateDescription = json.get("tracking_state_text").nullString,
    eta = json.get("eta").nullString,
    state = trackingOrderState(json.get("tracking_state").nullString),
    reasonText = json.get("reason_state").nullString,
    deliveryAddress = listOfNotNull(
        json.get("delivery_address").get("city").nullString,
        json.get("delivery_address").get("address").nullString?.trim()?.takeIf { it.isNotBlank() }
    ).joinToString(", "),
    restaurantAddress = listOfNotNull(
        json.get("restaurant_address").get("city").nullString,
        json.get("restaurant_address").get("address").nullString?.trim()?.takeIf { it.isNotBlank() }
    ).joinToString(", "),
    products = json.get("products").mapItems { parseOrderProducts(it) },
    extraFees = json.get("extra_fees").mapItems { parseExtraFee(it) },
    discounts = json.get("discounts").mapItems { parseAppliedDiscount(it) },
    usedCredits = Credits(if (json.get("total_credits").exists) (json.get("total_credits").double / 0.5).toInt() * 25 else 0),
    depositQuantity = json.get("packaging_deposit_quantity").nullInt ?: 0,
    depositPrice = json.get("packaging_deposit_price").nullMoney,
    customerLatLon = if (json.get("delivery_address").get("gps").exists) LatLon(
            json.get("delivery_address").get("gps").get("lat").double,
            json.get("delivery_address").get("gps").get("lon").double
    ) else null,
    driverLatLon = if (json.get("carrier_gps").exists) LatLon(
            json.get("carrier_gps").get("lat").double,
            json.get("carrier_gps").get("lon").double
    ) else null,
    restaurantLatLon = if (json.get("restaurant_address").get("gps").exists) LatLon(
            json.get("restaurant_address").get("gps").get("lat").double,
            json.get("restaurant_address").get("gps").get("lon").double
    ) else null,
    paymentType = toPaymentType(json.get("payment_type")),
    paymentName = json.get("payment_type").get("name").nullString ?: "-",
    canRateBK = json.get("can_rate_carrier").nullBool ?: false
)

/**
 * A vehicle is returned only when the driver has a name. Its fields are all optional, so a named
 * driver without vehicle data yields a vehicle whose fields are all null.
 */
internal fun parseVehicle(json: Json): DriverVehicle? {
    return if (json.get("driver").get("name").exists) {
            DriverVehicle(
                    ecv = json.get("vehicle").get("ecv").nullString,
                    model = json.get("vehicle").get("model").nullString,
                    color = json.get("vehicle").get("color").nullString,
                    type = json.get("vehicle").get("type").nullInt?.let { getVehicleTypeAPI(it) }
            )
    } else null
}

/**
 * typeNum is 1-based over the VehicleType constants, so 0, a negative number or one past the last
 * constant gives null.
 */
internal fun getVehicleTypeAPI(typeNum: Int): VehicleType? {
    return try {
        VehicleType.values()[typeNum - 1]
    } catch (e: Exception) {
        null
    }
}

/**
 * The text counterpart of getVehicleTypeAPI: "moto" maps to TYPE_MOTOR_SCOOTER, and any unknown
 * name gives null.
 */
internal fun getVehicleTypeSocket(typeStr: String): VehicleType? {
    return when (typeStr) {
        "pedestrian" -> VehicleType.TYPE_PEDESTRIAN
        "scooter" -> VehicleType.TYPE_SCOOTER
        "car" -> VehicleType.TYPE_CAR
        "moto" -> VehicleType.TYPE_MOTOR_SCOOTER
        "bicycle" -> VehicleType.TYPE_BICYCLE
        else -> null
    }
}

/**
 * ratingsAvailableCount defaults to 0, while totalOrders is read with the plain accessor.
 */
internal fun toUserOrders(it: Json) = UserOrders(
    items = it.get("orders").mapItems { order -> parseUserOrders(order) },
    totalCount = it.get("totalOrders").int,
    ratingsAvailableCount = it.get("ratingsAvailableCount").nullInt ?: 0
)

internal fun toFaqs(it: Json) = it.mapItems { faq -> FaqParser(faq) }

internal fun toTermAndConditions(it: Json) = it.mapItems { term -> TermAndConditionParser(term) }

internal fun toFulltextRestaurantNew(json: Json): FulltextRestaurantNew {
    return FulltextRestaurantNew(
            RestaurantId(
                    json.get("id_shop").long,
                    json.get("sef_name").string
            ),
            json.get("label").string,
            toFulltextRestaurantOpenInfoNew(json)
    )
}

/**
 * openFrom is multiplied by 1000, so 1,500 becomes 1,500,000.
 */
internal fun toFulltextRestaurantOpenInfoNew(json: Json) = FulltextRestaurantOpenInfoNew(
        canPreorder = json.get("openInfo").get("canPreorder").bool,
        isOpen = json.get("openInfo").get("isOpen").bool,
        openFrom = json.get("openInfo").get("openFrom").long * 1000,
        hasLaterDelivery = json.get("deliveryInfo").get("hasLaterDelivery").nullBool ?: false,
        hasLaterDeliveryText = json.get("deliveryInfo").get("hasLaterDeliveryText").nullString
)

/**
 * Uses the same group lookups and message filtering as toSearchResult, but reads no totalShops.
 */
internal fun toSearchResultRestaurantWrapper(json: Json): SearchResults.SearchRestaurantsWrapper {
    val cuisines: List<FilterCuisine> = json.get("filters").get("groups").nullList?.find { el ->
        el.get("id").string == "cuisine"
    }?.get("items")?.mapItems { toFilterCuisines(it) } ?: emptyList()

    val restaurants: List<SearchResultRestaurant> =
            json.get("shops").get("groups").nullList?.find { el ->
                el["id"].nullString == "main"
            }?.get("items")?.mapItems { toSearchResultRestaurant(it) } ?: emptyList()

    val sponsored: List<SearchResultRestaurant> =
            json.get("shops").get("groups").nullList?.find { el ->
                el["id"].nullString == "sponsoring"
            }?.get("items")?.mapItems { toSearchResultRestaurant(it) } ?: emptyList()

    val results = SearchRestaurants(
            update = Update.NotRunning,
            items = restaurants,
            topRestaurants = sponsored
    )
    val promos = json.get("banners").mapItems { toSearchBanners(it) }
    val filter = parseFilter(json)
    val infoTexts = json.get("messages").nullList?.map {
        it["text"].nullString ?: ""
    }?.filter { it.isNotBlank() } ?: emptyList()
    val scrollId = json.get("scrollId").nullString

    return SearchResults.SearchRestaurantsWrapper(
            restaurants = results,
            cuisines = cuisines,
            banners = promos,
            filters = filter,
            locationWarning = infoTexts,
            scrollId = scrollId
    )
}

/**
 * Here too shops is a plain array rather than groups, and topRestaurantsIsOpen is set to false.
 */
internal fun toFulltextProducts(json: Json): SearchResults.SearchProductsWrapper {
    val cuisines: List<FilterCuisine> = json.get("filters").get("groups").nullList?.find { el ->
        el.get("id").string == "cuisine"
    }?.get("items")?.mapItems { toFilterCuisines(it) } ?: emptyList()

    val results = SearchRestaurants(
            update = Update.NotRunning,
            items = json.get("shops").mapItems { toSearchResultRestaurant(it) } ?: emptyList(),
            topRestaurants = emptyList()
    )
    val promos = json.get("banners").mapItems { toSearchBanners(it) }
    val filter = parseFilter(json)
    val infoTexts = json.get("messages").nullList?.map {
        it["text"].nullString ?: ""
    }?.filter { it.isNotBlank() } ?: emptyList()
    val scrollId = json.get("scrollId").nullString

    return SearchResults.SearchProductsWrapper(
            restaurants = results,
            cuisines = cuisines,
            banners = promos,
            topRestaurantsIsOpen = false,
            filters = filter,
            locationWarning = infoTexts,
            scrollId = scrollId
    )
}

/**
 * allergens joins the list items with commas and no spaces, so ["A", "B"] gives "A,B", and a
 * missing list gives an empty string. imageBig and depositPrice stay null when absent.
 */
internal fun toFullTextProduct(prod: Json) = FulltextProduct(
        name = prod.get("name").string,
        price = prod.get("price").money,
        description = prod.get("description").string,
        allergens = prod.get("allergens").nullList?.map { allergen ->
            allergen.string
        }?.joinToString(",") ?: "",
        foodTypes = prod.get("foodTypes").mapItems { FoodTypeParser(it) },
        id = FoodId(prod.get("idProduct").long),
        isPlaceholder = prod.get("image").get("isPlaceholder").nullBool ?: false,
        ageRestricted = prod.get("ageRestricted").nullBool ?: false,
        imageBig = prod.get("image").get("url").nullString,
        depositPrice = prod.get("packagingDepositPrice").nullString
)

internal fun parseMessages(json: Json): List<MessageItem> {
    return json.mapItems { parseMessage(it) }
}

/**
 * Within the action, only the type has special handling: an unknown or unreadable action name
 * falls back to MessageActionType.none. rateOrderId falls back to the literal string "0L", and the
 * other text parameters fall back to empty strings or null.
 */
internal fun parseMessage(item: Json): MessageItem {
    return MessageItem(
            uniqId = item.get("uniqId").string,
            dateSent = item.get("date_sent").nullDate,
            read = item.get("read").bool,
            notificationData = MessageData(
                    title = item.get("notification_data").get("title").string,
                    message = item.get("notification_data").get("message").string,
                    action = MessageAction(
                            type = try {
                                MessageActionType.valueOf(item.get("notification_data").get("action").string)
                            } catch (e: Exception) {
                                MessageActionType.none
                            },
                            orderId = item.get("notification_data").get("action_params").get("id_order").nullString,
                            orderHash = item.get("notification_data").get("action_params").get("order_hash").nullString,
                            rateOrderId = item.get("notification_data").get("action_params").get("redirect").nullString ?: "0L",
                            url = item.get("notification_data").get("action_params").get("url").nullString,
                            view = item.get("notification_data").get("action_params").get("view").nullString ?: "",
                            location = item.get("notification_data").get("action_params").get("location").nullString ?: "",
                            cuisine = item.get("notification_data").get("action_params").get("cuisine").nullString ?: "",
                            restaurant = item.get("notification_data").get("action_params").get("restaurant").nullString ?: "",
                            filter = item.get("notification_data").get("action_params").get("filter").nullString,
                            dynamicFilter = item.get("notification_data").get("action_params").get("dynamicFilter").nullString,
                    ),
                    actionButtonLabel = item.get("notification_data").get("action_button_label").nullString,
                    image = item.get("notification_data").get("image").nullString,
                    utm = if (item.get("notification_data").get("action_params").get("utm_source").exists) {
                        // UTM data is built only when utm_source exists, and the other UTM fields
                        // may still be null.
                        UTMParams(
                                source = item.get("notification_data").get("action_params").get("utm_source").nullString,
                                medium = item.get("notification_data").get("action_params").get("utm_medium").nullString,
                                campaign = item.get("notification_data").get("action_params").get("utm_campaign").nullString,
                                term = item.get("notification_data").get("action_params").get("utm_term").nullString,
                                content = item.get("notification_data").get("action_params").get("utm_content").nullString
                        )
                    } else null
            )
    )
}

/**
 * Flattens the sections into one list. Each section's type picks restaurants, products or
 * promotions, and any other type is dropped. Both type sets are rebuilt for every item.
 */
internal fun parseForYouSection(json: Json): ForYouList {
    val foryou = json.list.flatMap { item ->
        val type = item["type"].string
        val forYouRestaurants = setOf(
                "RecentRestaurant", "BestRatedRestaurant", "DiscountRestaurant", "FavouriteRestaurant")
        val forYouProducts = setOf(
                "RecentFood", "DiscountFood", "BestsellerFood")
        when {
            // The else branch can be reached only by FavouriteRestaurant, because the set check
            // has already limited the type to four names.
            forYouRestaurants.contains(type) -> listOf(
                ForYouType.ForYouRestaurantForYou(
                        name = item["name"].string,
                        items = item["items"].mapItems { ParseForYouRestaurant(it) },
                        listType = when (item["type"].string) {
                            "DiscountRestaurant" -> ListTypes.DiscountRestaurant
                            "RecentRestaurant" -> ListTypes.RecentRestaurant
                            "BestRatedRestaurant" -> ListTypes.BestRatedRestaurant
                            else -> ListTypes.FavouriteRestaurant
                        }
                )
            )
            // price and discountPrice are read only for DiscountFood, and then both with the plain
            // accessor; the other product lists get null prices. The else branch of listType can
            // be reached only by BestsellerFood.
            forYouProducts.contains(type) -> listOf(
                ForYouType.ForYouProducts(
                        name = item["name"].string,
                        items = item["items"].mapItems { pro ->
                            Product(
                                    pro["name"].string,
                                    FoodId(pro["idProduct"].long),
                                    pro["image"].nullableImageUrl,
                                    pro["restaurantName"].string,
                                    pro["restaurantSefName"].string,
                                    pro["cuisineSefName"].string,
                                    if (item["type"].string == "DiscountFood") pro["price"].money else null,
                                    if (item["type"].string == "DiscountFood") pro["discountPrice"].money else null
                            )
                        },
                        listType = when (item["type"].string) {
                            "RecentFood" -> ListTypes.RecentFood
                            "DiscountFood" -> ListTypes.DiscountFood
                            else -> ListTypes.BestsellerFood
                        }
                )
            )
            setOf("Promotion").contains(type) -> listOf(
                ForYouType.ForYouPromotions(
                        items = item["items"].mapItems { ParseForYouPromotion(it) },
                        listType = ListTypes.Promotion
                )
            )
            else -> emptyList()
        }
    }
    return ForYouList(items = foryou)
}

/**
 * Each call creates a fresh random session id, so parsing the same user twice gives two sessions
 * with different ids. Orders sort by date, and every update state starts as NotRunning or null.
 */
internal fun toSession(token: Token, json: Json) = Session(
    SessionId(UUID.randomUUID().toString()),
    token,
    toUserData(json),
    OrdersSort.date,
    null,
    null,
    emptyMap(),
    null,
    null,
    null,
    addressesRefresh = Update.NotRunning,
    editAddress = Update.NotRunning,
    editUser = Update.NotRunning,
    removeCreditCard = null,
    updateCardCard = null,
    comfortPayCards = null,
    submitRating = Update.NotRunning,
    reorderState = null,
    dataForRatingEdit = emptyMap(),
    saveGeneralSettings = null,
    removeAccount = null
)

/**
 * image holds the profile image URL, and it is null when the image is missing or empty. Facebook URLs
 * get "?type=large" appended. A missing or unmatched card_type ends as null instead of failing the
 * whole user.
 */
internal fun toUserData(json: Json): UserData = UserData(
        image = if (json.get("image").nullString?.let { json.get("image").string.isNotEmpty() } == true) {
            if (json.get("image").string.contains("facebook")) {
                json.get("image").string + "?type=large"
            } else {
                json.get("image").string
            }
        } else {
            null
        },
        email = json.get("email").string,
        phone = json.get("phone").string,
        loginPhone = json.get("login_phone").nullString,
        firstName = json.get("firstname").string,
        lastName = json.get("lastname").string,
        hasPaymentCard = json.get("has_payment_card").bool,
        possibleCardDuplicate = json.get("possible_duplicate").bool,
        paymentCards = ComfortPayCards(
                json.get("payment_cards").mapItems { parseComfortCard(it) }
        ),
        cardMask = json.get("card_mask").nullString,
        cardType = try {
            CardType.valueOf(json.get("card_type").nullString ?: "")
        } catch (e: Exception) {
            null
        },
        credits = Credits(json.get("credits").int),
        accountStatus = json.get("account_status").string,
        accountStatusEng = json.get("account_status_eng").string,
        sumInfo = SumInfo(
                orders = json.get("sumInfo").get("orders").int,
                ordersToRate = json.get("sumInfo").get("ordersToRate").int,
                activeOrders = json.get("sumInfo").get("activeOrders").nullInt ?: 0,
                addresses = json.get("sumInfo").get("addresses").int,
                notifications = json.get("sumInfo").get("notifications").int,
                notificationsUnread = json.get("sumInfo").get("notifications_unread").int
        ),
        conditionsAgreed = json.get("conditions_agreed").bool,
        userRemoveInfo = UserRemoveInfo(
            json.get("personalInfo").get("info").string,
            json.get("personalInfo").get("popup").get("title").string,
            json.get("personalInfo").get("popup").get("body").string
        ),
        brazeID = json.get("brazeId").nullString,
        allowAffiliate = json.get("allowAffiliate").nullBool ?: false,
        activeOrders = json.get("activeOrders").mapItems { toActiveOrders(it) }.associateBy { it.orderHash },
    isScpProgram = json.get("stampCardProgram").nullBool ?: false
)

/**
 * Used both for the device's active orders and for the user's, and both callers key the result by
 * order hash.
 */
internal fun toActiveOrders(json: Json): ActiveOrder {
    return ActiveOrder(
            orderHash = json.get("order_hash").string,
            eta = json.get("eta").nullString,
            shopName = json.get("shopName").nullString,
            trackingState = trackingOrderState(json.get("trackingState").nullString),
            trackingStateText = json.get("trackingStateText").nullString
    )
}

/**
 * location is read as a required object and parsed like any other locality, so isTakeaway is
 * false.
 */
internal fun parseReorderData(json: Json): ReorderData {
    return ReorderData(
            cartHash = CartHash(json.get("cartHash").string),
            locality = parseDeliveryLocality(json.get("location"))
    )
}

/**
 * The whole response value is taken as the URL string.
 */
internal fun parseRedirectUrl(json: Json): RedirectUrl {
    return RedirectUrl(json.string)
}

internal fun parseComfortPayCards(json: Json): List<ComfortPayCard> {
    return json.get("payment_cards")
            .mapItems { parseComfortCard(it) }
}

/**
 * Returns null instead of parsing when the callback carries no id_payment_card.
 */
internal fun parseAddComfortCardCallbackNullable(json: Json): ComfortPayCard? {
    return if (json.get("id_payment_card").exists) parseComfortCard(json) else null
}

/**
 * main is true only for 1. An unknown card_type becomes null, and a missing one is null without
 * trying valueOf.
 */
internal fun parseComfortCard(json: Json) = ComfortPayCard(
        idPaymentCard = json.get("id_payment_card").long,
        cardMask = json.get("card_mask").string,
        alias = json.get("alias").string,
        main = json.get("main").int == 1,
        cardType = json.get("card_type").nullString?.let {
            try {
                CardType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        },
        possibleDuplicate = json.get("possible_duplicate").bool
)

/**
 * A missing hash or checkout text becomes an empty string, newAddress is parsed only when address
 * exists, and banners that CheckoutBannerParser turns into null are dropped.
 */
internal fun parseOrderCheckout(json: Json): OrderCheckout {
    return OrderCheckout(
            orderHash = json.get("order_hash").nullString.orEmpty(),
            checkoutText = json.get("checkout_text").nullString.orEmpty(),
            checkoutTipText = json.get("tip_text").nullString,
            orderId = json.get("order_id").nullString,
            trackable = json.get("show_tracking").nullBool ?: false,
            newAddress = if (json.get("address").exists) parseDeliveryLocality(json.get("address")) else null,
            firstOrderPhone = json.get("first_order_phone").nullBool ?: false,
            firstOrderEmail = json.get("first_order_email").nullBool ?: false,
            brazeID = json.get("brazeId").nullString,
            banners = json.get("banner").mapItems { CheckoutBannerParser(it) }.filterNotNull(),
            deviceSecret = json.get("dev_secret").nullString
    )
}

internal fun parseNotificationSettings(json: Json): NotificationSettings {
    return NotificationSettings(
            categories = parseNotificationCategories(json)
    )
}

internal fun parseNotificationCategories(json: Json): List<NotificationSettingsItem> {
    return json.get("categories").mapItems { NotificationCategoryParser(it) }
}

internal fun parseRestaurantDeliveryTimes(json: Json): List<RestaurantDeliveryTimes> {
    return json.mapItems { RestaurantDeliveryTimesParser(it) }
}

internal fun toFilterSort(json: Json) = SortItem(
        id = json.get("id").string,
        label = json.get("label").string,
        selected = json.get("selected").nullBool ?: false
)

/**
 * An unknown or missing type becomes FilterType.none through runCatching, which catches any
 * Throwable.
 */
internal fun toFilterHeader(json: Json) = FilterHeader(
        type = runCatching {
            FilterType.valueOf(json.get("type").string)
        }.getOrElse { FilterType.none },
        label = json.get("label").nullString,
        id = json.get("id").string,
        items = json.get("items").mapItems { toFilterItems(it) }
)

/**
 * Slider options are built only when options.min exists, and then max, from, to and unit are read
 * with the plain accessors.
 */
internal fun toFilterItems(json: Json) = FilterItem(
        id = json.get("id").string,
        label = json.get("label").string,
        selected = json.get("selected").nullBool ?: false,
        options = if (json.get("options").get("min").exists) FilterSliderOptions(
                min = json.get("options").get("min").float,
                max = json.get("options").get("max").float,
                from = json.get("options").get("from").float,
                to = json.get("options").get("to").float,
                unit = json.get("options")["unit"].string
        ) else null
)

internal fun parseBugOrSuggestion(json: Json): BugOrSuggestion {
    return BugOrSuggestion(
            title = json.get("title").nullString,
            message = json.get("message").nullString
    )
}

/**
 * Only hash is read with the plain accessor; the other fields may be null.
 */
internal fun toDeleteUserInfo(it: Json) = DeleteUserInfo(
        phone = it.get("phone").nullString,
        name = it.get("name").nullString,
        email = it.get("email").nullString,
        orderCount = it.get("ordersCount").nullInt,
        phoneHash = it.get("hash").string
)

/**
 * The popup is built only when the popup object exists.
 */
internal fun toDeleteUserConfirm(it: Json) = DeleteUserConfirm(
        message = it.get("message").nullString,
        popup = if (it.get("popup").exists) {
            DeleteUserConfirmPopup(
                    title = it.get("popup").get("title").nullString,
                    message = it.get("popup").get("message").nullString
            )
        } else null
)

/**
 * Only terms is optional, while appPage's title and body are read with the plain accessor.
 */
internal fun toAffiliateInfo(it: Json) = AffiliateInfo(
        code = it.get("code").string,
        link = it.get("link").string,
        allowed = it.get("allowed").bool,
        terms = it.get("terms").nullString,
        appPage = AffiliateInfoPopup(
                title = it.get("appPage").get("title").string,
                body = it.get("appPage").get("body").string
        )
)

internal fun toCoupons(it: Json) = Coupons(
        activeCartRuleCodes = it.get("activeCartRuleCodes").mapItems { coupon -> toCoupon(coupon) },
        historicalCartRuleCodes = it.get("historicalCartRuleCodes").mapItems { coupon -> toCoupon(coupon) }
)

/**
 * dateCreated uses the date-time format and is read with the plain accessor, while validUntil and
 * dateUsed use the day-only format and are null when absent.
 */
internal fun toCoupon(it: Json) = Coupon(
        dateCreated = it.get("date_created").date,
        name = it.get("name").string,
        shopName = it.get("shopName").nullString,
        code = it.get("code").string,
        validUntil = it.get("valid_until").nullDayDate,
        dateUsed = it.get("date_used").nullDayDate
)

internal fun toAffiliateGiftInfo(it: Json) = AffiliateGiftInfo(
        allowed = it.get("allowed").bool,
        terms = it.get("terms").string,
        popup = AffiliateInfoPopup(
                title = it.get("popup").get("title").string,
                body = it.get("popup").get("body").string
        )
)

/**
 * progress is read through list and each entry goes to toScpVoucher.
 */
internal fun toScpVouchers(it: Json) = ScpVouchers(
    vouchers = it.get("progress").list.map { progress -> toScpVoucher(progress) },
    searchUrl = it.get("searchUrl").nullString,
    terms = it.get("terms").string
)

/**
 * stamps keeps only icons with a usable non-blank url, so blank or failing icons are dropped
 * rather than shown as the default image. code is parsed only when it exists.
 */
internal fun toScpVoucher(it: Json) = ScpVoucher(
    resId = it.get("idShop").long,
    resName = it.get("name").string,
    sefName = it.get("sefName").string,
    resLogo = it.get("logo").string,
    resLocation = it.get("city").string,
    resUrl = it.get("url").string,
    stamps = it.get("stamps").get("icons").list.mapNotNull { icon ->
        icon["url"].nullableImageUrl
    },
    code = it.get("code").ifExists { code -> ScpVoucherParser(code) },
    warning = it.get("warning").get("msg").nullString,
    suggestion = it.get("suggestion").nullString
)

internal fun parseConfirmAge(json: Json) {
    // No data is read from the confirmation response.
}
