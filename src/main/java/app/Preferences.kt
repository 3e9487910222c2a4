/*
 * Persists the signed-in session, the cart, delivery locations, push state and assorted flags in
 * Android SharedPreferences, through extension functions on Context or SharedPreferences that come
 * in save/load pairs. Session data lives in the private "session" file. saveSession writes every
 * user field plus the login token in one edit, loadSession rebuilds a Session from those keys, and
 * a null session clears the file. Structured values are stored as JSON strings through gson, and
 * most loaders fall back to a default, an empty map or null when the key is absent or parsing
 * fails. Every write uses apply() except setChosenAppLanguage, which commits synchronously.
 */
package app

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import api.BistroError
import common.getPreferences
import functional.State
import functional.Update
import java.util.Date
import java.util.Locale
import model.CardType
import model.CartHash
import model.ComfortPayCards
import model.Credits
import model.DeliveryLocality
import model.MessageItem
import model.Order
import model.OrdersSort
import model.PushRegistration
import model.RestaurantLocality
import model.RestaurantSef
import model.Session
import model.SessionId
import model.SumInfo
import model.Token
import model.UserData
import model.UserRemoveInfo
import model.defaultDeliveryLocality

/**
 * These strings are the storage keys themselves. Renaming one leaves values saved under the old
 * name unread, so a loader then sees its default.
 */
private const val CONDITIONS_AGREEMENT_PREF = "conditions_agreement"
private const val ACCOUNT_STATUS_PREF = "accountStatus"
private const val ACCOUNT_STATUS_ENG_PREF = "accountStatusEng"
private const val COMFORT_PAY_CARD_PREF = "comfortPayCards"
private const val CREDITS_PREF = "credits"
private const val PHONE_PREF = "phone"
private const val LOGIN_PHONE_PREF = "loginPhone"
private const val SESSION_ID_PREF = "sessionId"
private const val FIRST_NAME_PREF = "firstName"
private const val LAST_NAME_PREF = "lastName"
private const val CARD_MASK_PREF = "cardMask"
private const val CARD_TYPE_PREF = "cardType"
private const val HAS_PAYMENT_CARD_PREF = "hasPaymentCard"
private const val POSSIBLE_CARD_DUPLICATE_PREF = "possibleCardDuplicate"
private const val IMAGE_PREF = "image"
private const val EMAIL_PREF = "email"
private const val AZET_SECURE_TOKEN = "azet.secure.token"
private const val AZET_SECURE_FACEBOOK_HASH = "azet.secure.facebookhash"
private const val BISTRO_SECURE_TOKEN = "bistro.secure.token"
private const val POKEC_SECURE_TOKEN = "pokec.secure.token"
private const val PUSH_ENABLED_PREF = "pushEnabled"
private const val PUSH_SYNCED_PREF = "pushSynced"
private const val PUSH_TOKEN_PREF = "pushToken"
private const val DISABLED_MENU_TRANSLATION_PREF = "disabled_menu_translation"
private const val PHONE_HASH_PREF = "phoneHash"
private const val PHONE_HASH_NUMBER_PREF = "phoneHashNumber"
private const val TUTORIAL_PAYMENT_OB = "tutorial_payment_ob"
private const val CHECKOUT_DEFAULT_PAYMENT_PREF = "checkout_default_payment"
private const val WALKTHROUGH = "Walkthrough_v1"
private const val NOTIFICATIONS_COUNT_PREF = "notifications_count"
private const val NOTIFICATIONS_UNREAD_COUNT_PREF = "notifications_unread_count"
private const val ORDERS_COUNT_PREF = "orders_count"
private const val ORDERS_TO_RATE_PREF = "orders_to_rate"
private const val ACTIVE_ORDERS_PREF = "active_orders"
private const val ADDRESSES_COUNT_PREF = "addresses_count"
private const val USER_REMOVE_INFO = "USER_REMOVE_INFO"
private const val USER_REMOVE_POPUP_TITLE = "user_remove_popup_title"
private const val USER_REMOVE_POPUP_MESSAGE = "user_remove_popup_message"
private const val SERVER_TYPE = "SERVER_TYPE"
private const val GRANTED_PERMISSION_TO_ANALYTICS = "GRANTED_PERMISSION_TO_ANALYTICS"
private const val BRAZE_ID = "BRAZE_ID"
private const val USER_IS_SCP_PROGRAM = "user_is_scp_program"
private const val USER_ALLOW_AFFILIATE = "USER_ALLOW_AFFILIATE"
private const val REFERRAL_CODE = "REFERRAL_CODE"
private const val PREORDER_DIALOG = "PREORDER_DIALOG"
private const val DEVICE_SECRET = "DEVICE_SECRET"
const val RESET_VERSION_PREF = "resetVersion"

/**
 * Every session read and write goes through this one named file. The null branch of saveSession
 * clears all of it, tokens included.
 */
fun Context.sessionPreferences(): SharedPreferences =
    getSharedPreferences("session", Activity.MODE_PRIVATE)

/**
 * Only Content and null change storage. Loading and Failure leave the previously saved session
 * untouched, so a failed refresh does not log the user out.
 */
fun Context.saveSession(state: State<BistroError, Session>?) =
    when (state) {
        is State.Content -> sessionPreferences().edit()
            .apply {
                // All user fields and the token go into a single editor and are applied together.
                // A reader never sees a new email paired with an old token from the same save.
                with(state.value) {
                    with(user) {
                        // SESSION_ID_PREF and EMAIL_PREF are the two keys loadSession depends on.
                        // A stored email is what marks a user as logged in, and the session id is
                        // restored from SESSION_ID_PREF.
                        putString(SESSION_ID_PREF, sid.value)
                            .putString(IMAGE_PREF, image?.toString())
                            .putString(EMAIL_PREF, user.email)
                            .putString(PHONE_PREF, user.phone)
                            .putString(LOGIN_PHONE_PREF, user.loginPhone)
                            .putString(FIRST_NAME_PREF, user.firstName)
                            .putString(LAST_NAME_PREF, user.lastName)
                            .putBoolean(HAS_PAYMENT_CARD_PREF, user.hasPaymentCard)
                            .putBoolean(POSSIBLE_CARD_DUPLICATE_PREF, user.possibleCardDuplicate)
                            .putString(CARD_MASK_PREF, user.cardMask)
                            .putInt(CREDITS_PREF, user.credits.value)
                            .putString(ACCOUNT_STATUS_PREF, user.accountStatus)
                            .putString(ACCOUNT_STATUS_ENG_PREF, user.accountStatusEng)
                            .putString(
                                COMFORT_PAY_CARD_PREF,
                                gson.toJson(user.paymentCards)
                            )
                            .putInt(ORDERS_COUNT_PREF, user.sumInfo.orders)
                            .putInt(ORDERS_TO_RATE_PREF, user.sumInfo.ordersToRate)
                            .putInt(ACTIVE_ORDERS_PREF, user.sumInfo.activeOrders)
                            .putInt(ADDRESSES_COUNT_PREF, user.sumInfo.addresses)
                            .putInt(NOTIFICATIONS_COUNT_PREF, user.sumInfo.notifications)
                            .putInt(
                                NOTIFICATIONS_UNREAD_COUNT_PREF,
                                user.sumInfo.notificationsUnread
                            )
                            .putBoolean(CONDITIONS_AGREEMENT_PREF, user.conditionsAgreed)
                            .putString(USER_REMOVE_INFO, user.userRemoveInfo?.info)
                            .putString(USER_REMOVE_POPUP_TITLE, user.userRemoveInfo?.popupTitle)
                            .putString(USER_REMOVE_POPUP_MESSAGE, user.userRemoveInfo?.popupMessage)
                            .putString(BRAZE_ID, user.brazeID)
                            .putBoolean(USER_ALLOW_AFFILIATE, user.allowAffiliate)
                            .putBoolean(USER_IS_SCP_PROGRAM, user.isScpProgram)
                    }

                    // Only the key for the current token kind is written, and keys of other kinds
                    // are not removed. loadToken therefore needs a fixed precedence when more than
                    // one token key is present. Unlogged writes nothing.
                    when (val token = state.value.token) {
                        is Token.Azet -> putString(AZET_SECURE_TOKEN, token.value)
                        is Token.Facebook -> putString(AZET_SECURE_FACEBOOK_HASH, token.value)
                        is Token.Bistro -> putString(BISTRO_SECURE_TOKEN, token.value)
                        is Token.Pokec -> putString(POKEC_SECURE_TOKEN, token.value)
                        is Token.Unlogged -> Unit
                    }

                    // When cardType is null nothing is written here, so any value already under
                    // CARD_TYPE_PREF stays. loadSession turns the stored name back with
                    // CardType::valueOf.
                    if (user.cardType != null)
                        putString(CARD_TYPE_PREF, user.cardType.toString())

                }
            }.apply()
        is State.Loading -> Unit
        is State.Failure -> Unit
        // No session any more: drop everything stored for it
        null -> sessionPreferences().edit().clear().apply()
    }

/**
 * Writes one token key without touching the user fields. Like saveSession, it leaves token keys of
 * other kinds in place.
 */
fun Context.saveToken(token: Token) {
    sessionPreferences().edit()
        .apply {
            when (token) {
                is Token.Azet -> putString(AZET_SECURE_TOKEN, token.value)
                is Token.Facebook -> putString(AZET_SECURE_FACEBOOK_HASH, token.value)
                is Token.Bistro -> putString(BISTRO_SECURE_TOKEN, token.value)
                is Token.Pokec -> putString(POKEC_SECURE_TOKEN, token.value)
                is Token.Unlogged -> Unit
            }
        }.apply()
}


/**
 * Checks the token keys in a fixed order: the Facebook hash, then Bistro, Pokec and finally Azet.
 * For example, if both AZET_SECURE_TOKEN and BISTRO_SECURE_TOKEN hold values, the result is
 * Token.Bistro. With no token key present the result is Token.Unlogged.
 */
fun Context.loadToken(): Token = with(sessionPreferences()) {
    when {
        sessionPreferences().getString(AZET_SECURE_FACEBOOK_HASH, null) != null ->
            getString(AZET_SECURE_FACEBOOK_HASH, null)!!.let(Token::Facebook)
        sessionPreferences().getString(BISTRO_SECURE_TOKEN, null) != null ->
            getString(BISTRO_SECURE_TOKEN, null)!!.let(Token::Bistro)
        sessionPreferences().getString(POKEC_SECURE_TOKEN, null) != null ->
            getString(POKEC_SECURE_TOKEN, null)!!.let(Token::Pokec)
        sessionPreferences().getString(AZET_SECURE_TOKEN, null) != null ->
            getString(AZET_SECURE_TOKEN, null)!!.let(Token::Azet)
        else -> Token.Unlogged
    }
}

/**
 * Returns null when no email is stored. It also returns null when any required string is missing
 * (the !! throws), when the card JSON fails to parse, or when the stored card type is not a
 * CardType name; the catch below handles all of these.
 */
fun Context.loadSession(): Session? {
    return try {
        sessionPreferences().run {
            if (getString(EMAIL_PREF, null) == null)
                null
            else
                Session(
                    getString(SESSION_ID_PREF, "")!!.let(::SessionId),
                    loadToken(),
                    UserData(
                        getString(IMAGE_PREF, null),
                        getString(EMAIL_PREF, null)!!,
                        getString(PHONE_PREF, null)!!,
                        getString(LOGIN_PHONE_PREF, null),
                        getString(FIRST_NAME_PREF, null)!!,
                        getString(LAST_NAME_PREF, null)!!,
                        getBoolean(HAS_PAYMENT_CARD_PREF, false),
                        getBoolean(POSSIBLE_CARD_DUPLICATE_PREF, false),
                        getString(COMFORT_PAY_CARD_PREF, null)?.let {
                            // Cards were written as gson JSON by saveSession. An absent key gives
                            // an empty ComfortPayCards instead of null.
                            gson.fromJson(it, ComfortPayCards::class.java)
                        } ?: ComfortPayCards(emptyList()),
                        getString(CARD_MASK_PREF, null),
                        getString(CARD_TYPE_PREF, null)?.let(CardType::valueOf),
                        Credits(getInt(CREDITS_PREF, 0)),
                        getString(ACCOUNT_STATUS_PREF, null)!!,
                        getString(ACCOUNT_STATUS_ENG_PREF, null)!!,
                        SumInfo(
                            getInt(ORDERS_COUNT_PREF, 0),
                            getInt(ORDERS_TO_RATE_PREF, 0),
                            getInt(ACTIVE_ORDERS_PREF, 0),
                            getInt(ADDRESSES_COUNT_PREF, 0),
                            getInt(NOTIFICATIONS_COUNT_PREF, 0),
                            getInt(NOTIFICATIONS_UNREAD_COUNT_PREF, 0)
                        ),
                        getBoolean(CONDITIONS_AGREEMENT_PREF, false),
                        UserRemoveInfo(
                            getString(USER_REMOVE_INFO, null),
                            getString(USER_REMOVE_POPUP_TITLE, null),
                            getString(USER_REMOVE_POPUP_MESSAGE, null)
                        ),
                        getString(BRAZE_ID, null),
                        getBoolean(USER_ALLOW_AFFILIATE, false),
                        emptyMap(),
                        getBoolean(USER_IS_SCP_PROGRAM, false)
                    ),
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
                    saveGeneralSettings = null,
                    removeAccount = null
                )
        }
    } catch (e: Throwable) {
        // Any failure while rebuilding ends as a null session, which callers treat the same as
        // being logged out.
        e.printStackTrace()
        logCrash(Throwable("Load Session " + Unit))
        e.printStackTrace()
        null
    }
}

/**
 * Uses the same email test as loadSession, so both agree on whether a stored session exists.
 */
fun Context.isLoggedUser(): Boolean = sessionPreferences().getString(EMAIL_PREF, null) != null

fun SharedPreferences.savePushRegistration(pushRegistration: PushRegistration): Unit =
    edit()
        .putBoolean(PUSH_ENABLED_PREF, pushRegistration.enabled)
        .putBoolean(PUSH_SYNCED_PREF, pushRegistration.synced)
        .putString(PUSH_TOKEN_PREF, pushRegistration.token)
        .apply()

/**
 * With nothing stored, push counts as enabled and synced, and the token is null.
 */
fun SharedPreferences.loadPushRegistration(): PushRegistration =
    PushRegistration(
        getBoolean(PUSH_ENABLED_PREF, true),
        getBoolean(PUSH_SYNCED_PREF, true),
        getString(PUSH_TOKEN_PREF, null)
    )

/**
 * Corrupt cart JSON is logged and reported as no order instead of crashing the caller.
 */
fun SharedPreferences.loadOrder(): Order? = try {
    getString(CART_ORDER_PREF, null)?.fromJson<Order>()
} catch (e: Throwable) {
    e.printStackTrace()
    logCrash(Throwable("Load Order " + Unit))
    e.printStackTrace()
    null
}

const val CART_ORDER_PREF = "cart_order"

/**
 * A null order makes putString store null, which Android treats as removing the cart key. The
 * phone hash pair is written in a second, separate edit.
 */
fun SharedPreferences.saveOrder(order: Order?) {
    edit().putString(CART_ORDER_PREF, order?.toJson()).apply()
    // The hash is kept only with a non-blank phone number, and both are written together so the
    // hash can later be matched to the number it was made for.
    if (order != null && order.phoneHash != null && order.customerInfo.phone.isNotBlank())
        edit().putString(PHONE_HASH_PREF, order.phoneHash)
            .putString(PHONE_HASH_NUMBER_PREF, order.customerInfo.phone).apply()
}

/**
 * Returns the saved hash only for the exact number it was stored with. For example, if the hash
 * was saved for number A, a call with number B returns null.
 */
fun SharedPreferences.phoneHashForNumber(phone: String): String? =
    if (getString(PHONE_HASH_NUMBER_PREF, null) == phone) {
        getString(PHONE_HASH_PREF, null)
    } else
        null

private const val LAST_RESTAURANT_PREF = "last_restaurant"

fun SharedPreferences.loadLastRestaurant(): String? =
    getString(LAST_RESTAURANT_PREF, null)

fun SharedPreferences.saveLastRestaurant(restaurantSef: String) {
    edit().putString(LAST_RESTAURANT_PREF, restaurantSef).apply()
}

const val LOCALITY_PREF = "locality_v2"
const val RESTAURANT_LOCALITY = "restaurant_locality"

/**
 * An absent key, or JSON that parses to null, falls back to defaultDeliveryLocality(). A parse
 * error instead yields null, so callers can get either result.
 */
fun SharedPreferences.loadLastLocation(): DeliveryLocality? = try {
    getString(LOCALITY_PREF, null)?.fromJson<DeliveryLocality>() ?: defaultDeliveryLocality()
} catch (t: Throwable) {
    t.printStackTrace()
    null
}

fun SharedPreferences.saveLastLocation(locality: DeliveryLocality) {
    edit().putString(LOCALITY_PREF, gson.toJson(locality)).apply()
}


/**
 * The map is wrapped in RestaurantLocalityMapWrapper for gson in both directions. A missing or
 * unreadable value gives an empty map.
 */
fun SharedPreferences.loadLastRestaurantLocation(): Map<RestaurantSef, RestaurantLocality> = try {
    getString(RESTAURANT_LOCALITY, null)?.fromJson<RestaurantLocalityMapWrapper>()?.restaurantLocality ?: mapOf()
} catch (t: Throwable) {
    t.printStackTrace()
    mapOf()
}

fun SharedPreferences.saveLastRestaurantLocation(restaurantLocalities: Map<RestaurantSef, RestaurantLocality>) {
    edit().putString(RESTAURANT_LOCALITY, gson.toJson(RestaurantLocalityMapWrapper(restaurantLocalities))).apply()
}

private const val LAST_CART_HASH_PREF = "last_cart_hash"

fun SharedPreferences.saveLastCartHash(cartHash: CartHash) {
    edit().putString(LAST_CART_HASH_PREF, cartHash.value).apply()
}

fun SharedPreferences.loadLastCartHash(): CartHash? = getString(LAST_CART_HASH_PREF, null)?.let(::CartHash)

private const val FCM_TOKEN_PREF = "fcm_token"

fun SharedPreferences.saveFcmToken(token: String) {
    edit().putString(FCM_TOKEN_PREF, token).apply()
}

fun SharedPreferences.loadFcmToken(): String? = getString(FCM_TOKEN_PREF, null)

private const val LAST_PUSH_ID_TO_SHOW_PREF = "last_push_id_to_show_v3"

/**
 * The message and its validUntil are stored together as one JSON object. Each call replaces the
 * previous entry.
 */
fun SharedPreferences.saveLastPushIdToShow(message: MessageItem, validUntil: Long) {
    edit()
        .putString(
            LAST_PUSH_ID_TO_SHOW_PREF,
            gson.toJson(SavedPushNotification(message, validUntil))
        )
        .apply()
}

fun SharedPreferences.loadLastPushIdToShow(): SavedPushNotification? =
    getString(
        LAST_PUSH_ID_TO_SHOW_PREF,
        null
    )?.let { gson.fromJson(it, SavedPushNotification::class.java) }

/**
 * Storing null removes the key, so loadLastPushIdToShow returns null afterwards.
 */
fun SharedPreferences.loadLastPushIdToShowReset() {
    edit().putString(LAST_PUSH_ID_TO_SHOW_PREF, null).apply()
}

fun SharedPreferences.isMenuTranslationDisabled(): Boolean =
    getBoolean(DISABLED_MENU_TRANSLATION_PREF, false)

/**
 * JvmName is needed because this getter would otherwise get the same JVM signature as the function
 * of the same name above.
 */
val SharedPreferences.isMenuTranslationDisabled: Boolean
    @JvmName("menuTranslationDisabled") get() = isMenuTranslationDisabled()

fun SharedPreferences.saveMenuTranslation(disabed: Boolean) {
    edit().putBoolean(DISABLED_MENU_TRANSLATION_PREF, disabed).apply()
}

private const val CHOSEN_APP_LANGUAGE_PREF = "chosen_app_language"

/**
 * The default applies only while nothing is stored. It maps the device language "sk" and "cs" to
 * "sk" and every other language to "en", so a device set to "cs" gets "sk". Once
 * setChosenAppLanguage has run, the stored value always wins.
 */
fun SharedPreferences.getChosenAppLanguage(): String? =
    getString(
        CHOSEN_APP_LANGUAGE_PREF,
        when (Locale.getDefault().language) {
            "sk" -> "sk"
            "cs" -> "sk"
            "en" -> "en"
            else -> "en"
        }
    )

/**
 * commit() writes synchronously and returns whether the write succeeded, unlike the apply() used
 * elsewhere in this file.
 */
fun SharedPreferences.setChosenAppLanguage(choosenAppLanguage: String): Boolean =
    edit().putString(CHOSEN_APP_LANGUAGE_PREF, choosenAppLanguage).commit()

val SharedPreferences.chosenAppLanguage: String?
    @JvmName("chosenAppLanguageValue") get() = getChosenAppLanguage()

/**
 * The flag starts true and is set to false once, so shouldShowCheckoutDefaultPayment returns true
 * until this has been called.
 */
fun SharedPreferences.checkoutDefaultPaymentShowed(): Unit =
    edit().putBoolean(CHECKOUT_DEFAULT_PAYMENT_PREF, false).apply()

fun SharedPreferences.shouldShowCheckoutDefaultPayment(): Boolean =
    getBoolean(CHECKOUT_DEFAULT_PAYMENT_PREF, true)

fun SharedPreferences.setServerType(serverType: ServerType): Unit =
    edit().putString(SERVER_TYPE, serverType.name).apply()

/**
 * A missing key (the !! throws) or a stored name that is not a ServerType constant both fall back
 * to production.
 */
fun SharedPreferences.getServerType(): ServerType =
    try {
        getString(SERVER_TYPE, null)!!.let(ServerType::valueOf)
    } catch (t: Throwable) {
        ServerType.production
    }

/**
 * Both accessors carry JvmName so they do not clash on the JVM with getServerType and
 * setServerType.
 */
var SharedPreferences.serverType: ServerType
    @JvmName("serverTypeValue") get() = getServerType()
    @JvmName("serverTypeSet") set(value) = setServerType(value)

/**
 * With SERVER_TYPE custom, these name the REST base URL (ending in "/") and the order-tracking
 * websocket URL, the same way CUSTOM_URL names the JSON-RPC URL. Unset, the callers keep their
 * defaults.
 */
const val CUSTOM_REST_URL = "CUSTOM_REST_URL"
const val CUSTOM_SOCKET_URL = "CUSTOM_SOCKET_URL"

/**
 * Returns a stored URL only while the server type is custom. With any other type it returns null
 * even if CUSTOM_REST_URL holds a value.
 */
fun SharedPreferences.customRestUrl(): String? =
    if (getServerType() == ServerType.custom) getString(CUSTOM_REST_URL, null) else null

fun SharedPreferences.customSocketUrl(): String? =
    if (getServerType() == ServerType.custom) getString(CUSTOM_SOCKET_URL, null) else null

/**
 * Kept in the separate "start" file, so clearing the session does not bring the walkthrough back.
 */
fun Context.shouldShowPaymentWalkthrough(): Boolean =
    getSharedPreferences("start", Activity.MODE_PRIVATE).getBoolean(TUTORIAL_PAYMENT_OB, true)

fun Context.dontShowPaymentWalkthrough(): Unit =
    getSharedPreferences("start", Activity.MODE_PRIVATE).edit()
        .putBoolean(TUTORIAL_PAYMENT_OB, false).apply()

/**
 * True until walkthroughSeen stores false under the WALKTHROUGH flag.
 */
fun Context.walkthroughShouldShow(): Boolean = getPreferences().getBoolean(WALKTHROUGH, true)

fun Context.walkthroughSeen() {
    getPreferences().edit().putBoolean(WALKTHROUGH, false).apply()
}

/**
 * Stored as gson JSON. loadGrantedPermissions returns null until this has been called once.
 */
fun SharedPreferences.saveGrantedPermissions(grantedPermissionToAnalytics: GrantedPermissionToAnalytics) {
    edit()
        .putString(
            GRANTED_PERMISSION_TO_ANALYTICS,
            gson.toJson(grantedPermissionToAnalytics)
        )
        .apply()
}

fun SharedPreferences.loadGrantedPermissions(): GrantedPermissionToAnalytics? =
    getString(
        GRANTED_PERMISSION_TO_ANALYTICS,
        null
    )?.let { gson.fromJson(it, GrantedPermissionToAnalytics::class.java) }

fun Context.referralCode(): String? = getPreferences().getString(REFERRAL_CODE, null)

fun Context.referralCodeSave(code: String) {
    getPreferences().edit().putString(REFERRAL_CODE, code).apply()
}

/**
 * Storing null removes the key, so referralCode returns null afterwards.
 */
fun Context.referralCodeClear() {
    getPreferences().edit().putString(REFERRAL_CODE, null).apply()
}

/**
 * The Map<Long, Date> is wrapped for gson. A missing key or a parse failure both give an empty
 * map.
 */
fun SharedPreferences.loadPreorderDialog(): Map<Long, Date> = try {
    getString(PREORDER_DIALOG, null)?.fromJson<PreorderDialogWrapper>()?.preorderDialog
        ?: mapOf()
} catch (t: Throwable) {
    t.printStackTrace()
    mapOf()
}

fun SharedPreferences.savePreorderDialog(preorderDialog: Map<Long, Date>) {
    edit().putString(PREORDER_DIALOG, gson.toJson(PreorderDialogWrapper(preorderDialog))).apply()
}

/**
 * Writes the JSON of an empty map instead of removing the key. loadPreorderDialog returns an empty
 * map in either case.
 */
fun SharedPreferences.clearPreorderDialog() {
    edit().putString(PREORDER_DIALOG, gson.toJson(PreorderDialogWrapper(mapOf()))).apply()
}

/**
 * A null secret removes the stored secret.
 */
fun SharedPreferences.saveDeviceSecret(secret: String?) {
    edit().putString(DEVICE_SECRET, secret).apply()
}

fun SharedPreferences.loadDeviceSecret(): String? = getString(DEVICE_SECRET, null)
