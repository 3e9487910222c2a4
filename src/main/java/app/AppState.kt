/*
 * Holds the app's whole state as one value whose fields are either plain settings or the outcome
 * of a request, typed as State or Update with BistroError as the error type. Calls that take one
 * request's result are held in single nullable fields. Calls that take parameters are held in maps
 * keyed by those parameters, so results for different queries sit side by side. Every property is
 * a val, so a change means building a new AppState, for example with copy, and generated equals
 * compares all fields, maps included.
 */
package app

import api.BistroError

import core.model.AffiliateGiftInfo
import core.model.AffiliateInfo
import core.model.Coupons
import core.model.DsaCategories
import core.model.DsaRefType
import core.model.ProductSearchResult
import core.model.ScpVouchers
import core.model.SearchKey

import functional.State
import functional.Update

import gr.Paging

import java.util.Date

import kotlin.Pair
import kotlin.Unit

import model.ActiveOrder
import model.Additions
import model.AgeConfirmed
import model.BugOrSuggestion
import model.Cart
import model.ComfortPayCard
import model.DeleteUserConfirm
import model.DeleteUserInfo
import model.DeliveryCartType
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.Faq
import model.FilterCuisine
import model.FoodId
import model.ForYouList
import model.GroceriesPageResult
import model.GroceriesPageSearchResult
import model.LatLon
import model.LogoutUserData
import model.MessageItem
import model.NotificationSettings
import model.Order
import model.PendingFood
import model.ProductInfo
import model.PushRegistration
import model.RedirectUrl
import model.Restaurant
import model.RestaurantCompensation
import model.RestaurantDeliveryTimes
import model.RestaurantId
import model.RestaurantLocality
import model.RestaurantRating
import model.RestaurantSef
import model.SearchFilter
import model.SearchResults
import model.Session
import model.TermAndCondition
import model.Token
import model.TrackedOrder
import model.UpsellCuisineFilter
import model.VerifyPhoneCode
import model.defaultDeliveryLocality

import ui.order.ConfirmAgeScreen

/**
 * Every parameter has a default, so AppState() is a starting state: single request fields are
 * null, keyed caches are empty maps, cartUpdating and sendingTip are Update.NotRunning, and
 * searchLocality comes from defaultDeliveryLocality(). Pair keys compare by both parts, so
 * restaurants for filter F at locality key K and for F at K2 are separate entries. restaurants,
 * filters, filtersCount and cuisinesWithPromos key on DeliveryLocalityKey, while searchRestaurant,
 * searchProduct and dailyMenu key on the whole DeliveryLocality. restaurantDeliveryTimes keys on a
 * List, compared element by element in order, so [a, b] and [b, a] are two entries.
 */
data class AppState(
    val pushRegistration: PushRegistration = PushRegistration(true, true, null),
    val updateApplication: String? = null,
    val logoutUser: LogoutUserData? = null,
    val forYouSectionItems: State<BistroError, ForYouList>? = null,
    val localityFromName: State<BistroError, DeliveryLocality>? = null,
    val upsellCuisineFilter: UpsellCuisineFilter = UpsellCuisineFilter(null),
    val messageForNotLogged: State<BistroError, MessageItem>? = null,
    val restaurantCount: State<BistroError, Int>? = null,
    val faq: State<BistroError, List<Faq>>? = null,
    val termsAndConditions: State<BistroError, List<TermAndCondition>>? = null,
    val order: Order? = null,
    val cartUpdating: Update<BistroError> = Update.NotRunning,
    val pendingFood: PendingFood? = null,
    val validateCartForCheckout: State<BistroError, Cart>? = null,
    val cartUpdatingForReferral: State<BistroError, Cart>? = null,
    val ageConfirmed: Map<ConfirmAgeScreen, State<BistroError, AgeConfirmed>> = emptyMap(),
    val ageConfirmedLocally: Boolean = false,
    val filter: SearchFilter = SearchFilter(),
    val loadingRestaurantFromDeeplink: Boolean = false,
    val searchLocality: DeliveryLocality = defaultDeliveryLocality(),
    val validateLocationForRestaurant: State<BistroError, DeliveryLocalityKey>? = null,
    val validateLocationForCart: Pair<State<BistroError, DeliveryLocalityKey>, DeliveryCartType>? = null,
    val restaurants: Map<Pair<SearchFilter, DeliveryLocalityKey>, State<BistroError, Paging<SearchResults.Restaurants>>> = emptyMap(),
    val cuisinesWithPromos: Map<DeliveryLocalityKey, State<BistroError, List<FilterCuisine>>> = emptyMap(),
    val searchRestaurant: Map<Pair<SearchFilter, DeliveryLocality>, State<BistroError, Paging<SearchResults.SearchRestaurantsWrapper>>> = emptyMap(),
    val searchProduct: Map<Pair<SearchFilter, DeliveryLocality>, State<BistroError, Paging<SearchResults.SearchProductsWrapper>>> = emptyMap(),
    val dailyMenu: Map<Pair<SearchFilter, DeliveryLocality>, State<BistroError, Paging<SearchResults.DailyMenu>>> = emptyMap(),
    val filters: Map<Pair<SearchFilter, DeliveryLocalityKey>, State<BistroError, SearchFilter>> = emptyMap(),
    val filtersCount: Map<Pair<SearchFilter, DeliveryLocalityKey>, State<BistroError, Int>> = emptyMap(),
    val sendingTip: Update<BistroError> = Update.NotRunning,
    val sendingTipLocation: State<BistroError, DeliveryLocality>? = null,
    val localitySuggestions: Map<Pair<String, Boolean>, State<BistroError, List<DeliveryLocality>>> = emptyMap(),
    val restaurantLocality: Map<RestaurantSef, RestaurantLocality> = emptyMap(),
    val restaurant: Map<Pair<RestaurantId, RestaurantLocality>, State<BistroError, Restaurant>> = emptyMap(),
    val groceriesSearch: Map<Pair<RestaurantId, String>, State<BistroError, Paging<GroceriesPageSearchResult>>> = emptyMap(),
    val groceries: Map<RestaurantId, State<BistroError, Paging<GroceriesPageResult>>> = emptyMap(),
    val groceriesActiveFilter: Map<RestaurantId, Long> = emptyMap(),
    val restaurantRatings: Map<RestaurantId, State<BistroError, RestaurantRating>> = emptyMap(),
    val additions: Map<Pair<RestaurantId, FoodId>, State<BistroError, Additions>> = emptyMap(),
    val productAdditionalInfo: Map<FoodId, State<BistroError, ProductInfo>> = emptyMap(),
    val deliverySuggestions: Map<Pair<RestaurantId, String>, State<BistroError, List<DeliveryLocality>>> = emptyMap(),
    val restaurantDeliveryTimes: Map<List<RestaurantId>, State<BistroError, List<RestaurantDeliveryTimes>>> = emptyMap(),
    val restaurantCompensation: State<BistroError, RestaurantCompensation>? = null,
    val session: State<BistroError, Session>? = null,
    val submitBKRating: Map<String, State<BistroError, Boolean>> = emptyMap(),
    val addComfortPayCard: State<BistroError, RedirectUrl>? = null,
    val trackedOrders: Map<String, State<BistroError, TrackedOrder>> = emptyMap(),
    val trackedOrdersForDevice: State<BistroError, Map<String, ActiveOrder>>? = null,
    val addComfortPayCardCallback: State<BistroError, ComfortPayCard>? = null,
    val notificationSettings: State<BistroError, NotificationSettings>? = null,
    val saveGeneralSettings: State<BistroError, NotificationSettings>? = null,
    val registerBistro: State<BistroError, Token>? = null,
    val changePasswordBistro: State<BistroError, Token>? = null,
    val verifyPhone: State<BistroError, Boolean>? = null,
    val sendVerifySms: State<BistroError, String>? = null,
    val validatePhoneCode: State<BistroError, VerifyPhoneCode>? = null,
    val sendBugOrSuggestion: State<BistroError, BugOrSuggestion>? = null,
    val confirmAge: State<BistroError, Unit>? = null,
    val isDaktelaEnabled: Boolean = false,
    val removeUserVerifyPhone: State<BistroError, String>? = null,
    val removeUserValidatePhoneCode: State<BistroError, DeleteUserInfo>? = null,
    val removeUserConfirm: State<BistroError, DeleteUserConfirm>? = null,
    val locationFromGPS: Map<LatLon, State<BistroError, DeliveryLocality>> = emptyMap(),
    val affiliateInfo: State<BistroError, AffiliateInfo>? = null,
    val coupons: State<BistroError, Coupons>? = null,
    val scpVouchers: State<BistroError, ScpVouchers>? = null,
    val affiliateGiftInfo: Map<String, State<BistroError, AffiliateGiftInfo>> = emptyMap(),
    val preorderDialog: Map<Long, Date> = emptyMap(),
    val deviceSecret: String? = null,
    val dsaReasons: Map<DsaRefType, State<BistroError, DsaCategories>> = emptyMap(),
    val searchDsaProducts: Map<SearchKey, State<BistroError, ProductSearchResult>> = emptyMap(),
    val dsaReport: State<BistroError, Unit>? = null,
)
