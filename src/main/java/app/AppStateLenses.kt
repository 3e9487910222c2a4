/*
 * Builds the optics for AppState. For each field there is a root optic on the marker object S,
 * plus two extensions that let a longer path ending at AppState continue into that field. Every
 * root reads the field directly and writes it through AppState.copy, so an update returns a new
 * state with one field replaced instead of mutating the old one. Roots built with lens treat the
 * field as always present, and roots built with optional treat it as possibly absent. The
 * extension types follow from that: Lens then Lens stays a Lens, while any Optional step makes the
 * whole path an Optional. The JvmName annotation makes Java callers see these top-level properties
 * as static getters on a class named SKt.
 */
@file:JvmName("SKt")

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

import ui.order.ConfirmAgeScreen

import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * The root of the AppState optics: every slice below is reached as S.<field>, e.g. S.order.
 */
object S

/**
 * Root lens for the push registration. The setter calls copy, so the AppState passed in is left as
 * it was and the caller gets back a new instance that differs only here. Each property here is a
 * getter with no backing field, so every access to S.pushRegistration builds a fresh lens object;
 * hold on to it if it is used in a tight loop.
 */
public val S.pushRegistration: Lens<AppState, PushRegistration>
  get() = lens({ it.pushRegistration },
      { appState, value -> appState.copy(pushRegistration = value) })

/**
 * Continues any lens that already ends at AppState into this field, so a path starting from some
 * larger structure A reaches the same slot. A Lens composed with a Lens stays a Lens, which keeps
 * the focus guaranteed to exist.
 */
public val <A> Lens<A, AppState>.pushRegistration:
    Lens<A, PushRegistration>
  get() = (this compose S.pushRegistration)

/**
 * The same step taken from an Optional prefix: once any earlier link can be absent, the composed
 * path is typed as an Optional even though this last link is a total lens.
 */
public val <A> Optional<A, AppState>.pushRegistration:
    Optional<A, PushRegistration>
  get() = (this compose S.pushRegistration)

/**
 * Built with optional rather than lens, so code reading through this root must handle the case
 * where nothing is focused instead of assuming a String is there.
 */
public val S.updateApplication: Optional<AppState, String>
  get() = optional({ it.updateApplication },
      { appState, value -> appState.copy(updateApplication = value) })

/**
 * A Lens prefix meeting an Optional root, which is why the result drops to Optional; one
 * absent-capable link is enough to make the whole path absent-capable.
 */
public val <A> Lens<A, AppState>.updateApplication: Optional<A, String>
  get() = (this compose S.updateApplication)

public val <A> Optional<A, AppState>.updateApplication: Optional<A, String>
  get() = (this compose S.updateApplication)

/**
 * Optional slot for logout data. A write replaces the whole LogoutUserData object in one go;
 * nothing is merged field by field.
 */
public val S.logoutUser: Optional<AppState, LogoutUserData>
  get() = optional({ it.logoutUser },
      { appState, value -> appState.copy(logoutUser = value) })

public val <A> Lens<A, AppState>.logoutUser: Optional<A, LogoutUserData>
  get() = (this compose S.logoutUser)

public val <A> Optional<A, AppState>.logoutUser: Optional<A, LogoutUserData>
  get() = (this compose S.logoutUser)

/**
 * The focus is not the ForYouList itself but a State typed by the shared error type around it, and
 * the slot is also Optional. Readers therefore unwrap two layers, first presence and then the
 * State.
 */
public val S.forYouSectionItems:
    Optional<AppState, State<BistroError, ForYouList>>
  get() = optional({ it.forYouSectionItems },
      { appState, value -> appState.copy(forYouSectionItems = value) })

public val <A> Lens<A, AppState>.forYouSectionItems:
    Optional<A, State<BistroError, ForYouList>>
  get() = (this compose S.forYouSectionItems)

public val <A> Optional<A, AppState>.forYouSectionItems:
    Optional<A, State<BistroError, ForYouList>>
  get() = (this compose S.forYouSectionItems)

/**
 * Same shape as the section above, but the State carries a DeliveryLocality. It is kept apart from
 * searchLocality, so writing here does not change the locality that searches use.
 */
public val S.localityFromName:
    Optional<AppState, State<BistroError, DeliveryLocality>>
  get() = optional({ it.localityFromName },
      { appState, value -> appState.copy(localityFromName = value) })

public val <A> Lens<A, AppState>.localityFromName:
    Optional<A, State<BistroError, DeliveryLocality>>
  get() = (this compose S.localityFromName)

public val <A> Optional<A, AppState>.localityFromName:
    Optional<A, State<BistroError, DeliveryLocality>>
  get() = (this compose S.localityFromName)

/**
 * A plain lens: the cuisine filter is treated as always present, so both extensions below keep the
 * Lens type when the prefix is a Lens.
 */
public val S.upsellCuisineFilter: Lens<AppState, UpsellCuisineFilter>
  get() = lens({ it.upsellCuisineFilter },
      { appState, value -> appState.copy(upsellCuisineFilter = value) })

public val <A> Lens<A, AppState>.upsellCuisineFilter:
    Lens<A, UpsellCuisineFilter>
  get() = (this compose S.upsellCuisineFilter)

public val <A> Optional<A, AppState>.upsellCuisineFilter:
    Optional<A, UpsellCuisineFilter>
  get() = (this compose S.upsellCuisineFilter)

/**
 * Optional State holding a MessageItem. Like every root here, writing it leaves all other AppState
 * fields exactly as they were in the input state.
 */
public val S.messageForNotLogged:
    Optional<AppState, State<BistroError, MessageItem>>
  get() = optional({ it.messageForNotLogged },
      { appState, value -> appState.copy(messageForNotLogged = value) })

public val <A> Lens<A, AppState>.messageForNotLogged:
    Optional<A, State<BistroError, MessageItem>>
  get() = (this compose S.messageForNotLogged)

public val <A> Optional<A, AppState>.messageForNotLogged:
    Optional<A, State<BistroError, MessageItem>>
  get() = (this compose S.messageForNotLogged)

/**
 * The count is wrapped in a State instead of being a bare Int, so a number can only be read after
 * unwrapping that State, not straight from the field.
 */
public val S.restaurantCount: Optional<AppState, State<BistroError, Int>>
  get() = optional({ it.restaurantCount },
      { appState, value -> appState.copy(restaurantCount = value) })

public val <A> Lens<A, AppState>.restaurantCount: Optional<A, State<BistroError, Int>>
  get() = (this compose S.restaurantCount)

public val <A> Optional<A, AppState>.restaurantCount: Optional<A, State<BistroError, Int>>
  get() = (this compose S.restaurantCount)

/**
 * Holds the whole FAQ list inside one State, so an update swaps the list wholesale; there is no
 * per-entry optic for it in this file.
 */
public val S.faq: Optional<AppState, State<BistroError, List<Faq>>>
  get() = optional({ it.faq },
      { appState, value -> appState.copy(faq = value) })

public val <A> Lens<A, AppState>.faq: Optional<A, State<BistroError, List<Faq>>>
  get() = (this compose S.faq)

public val <A> Optional<A, AppState>.faq: Optional<A, State<BistroError, List<Faq>>>
  get() = (this compose S.faq)

/**
 * Mirrors the FAQ slot with TermAndCondition entries, again as one State around the entire list.
 */
public val S.termsAndConditions:
    Optional<AppState, State<BistroError, List<TermAndCondition>>>
  get() = optional({ it.termsAndConditions },
      { appState, value -> appState.copy(termsAndConditions = value) })

public val <A> Lens<A, AppState>.termsAndConditions:
    Optional<A, State<BistroError, List<TermAndCondition>>>
  get() = (this compose S.termsAndConditions)

public val <A> Optional<A, AppState>.termsAndConditions:
    Optional<A, State<BistroError, List<TermAndCondition>>>
  get() = (this compose S.termsAndConditions)

/**
 * The order is optional, so even Lens<A, AppState>.order below comes out as an Optional, and
 * callers must expect no Order to be focused.
 */
public val S.order: Optional<AppState, Order>
  get() = optional({ it.order },
      { appState, value -> appState.copy(order = value) })

/**
 * The prefix is a Lens, but the result is still an Optional because the root it composes with is
 * one.
 */
public val <A> Lens<A, AppState>.order: Optional<A, Order>
  get() = (this compose S.order)

public val <A> Optional<A, AppState>.order: Optional<A, Order>
  get() = (this compose S.order)

/**
 * A lens onto an Update typed by the error type, unlike most request-tracking slots here, which
 * hold a State inside an Optional.
 */
public val S.cartUpdating: Lens<AppState, Update<BistroError>>
  get() = lens({ it.cartUpdating },
      { appState, value -> appState.copy(cartUpdating = value) })

public val <A> Lens<A, AppState>.cartUpdating: Lens<A, Update<BistroError>>
  get() = (this compose S.cartUpdating)

/**
 * Although S.cartUpdating is a total lens, starting from an Optional prefix still yields an
 * Optional, as the declared type shows.
 */
public val <A> Optional<A, AppState>.cartUpdating: Optional<A, Update<BistroError>>
  get() = (this compose S.cartUpdating)

/**
 * Optional slot for a PendingFood; setting it replaces any previous value, so only one pending
 * item can be stored at a time.
 */
public val S.pendingFood: Optional<AppState, PendingFood>
  get() = optional({ it.pendingFood },
      { appState, value -> appState.copy(pendingFood = value) })

public val <A> Lens<A, AppState>.pendingFood: Optional<A, PendingFood>
  get() = (this compose S.pendingFood)

public val <A> Optional<A, AppState>.pendingFood: Optional<A, PendingFood>
  get() = (this compose S.pendingFood)

/**
 * One of two Cart-carrying State slots. It is a separate field from cartUpdatingForReferral, so
 * progress for checkout validation and for the referral flow never overwrite each other.
 */
public val S.validateCartForCheckout:
    Optional<AppState, State<BistroError, Cart>>
  get() = optional({ it.validateCartForCheckout },
      { appState, value -> appState.copy(validateCartForCheckout = value) })

public val <A> Lens<A, AppState>.validateCartForCheckout:
    Optional<A, State<BistroError, Cart>>
  get() = (this compose S.validateCartForCheckout)

public val <A> Optional<A, AppState>.validateCartForCheckout:
    Optional<A, State<BistroError, Cart>>
  get() = (this compose S.validateCartForCheckout)

/**
 * Second Cart State slot, holding the same type as validateCartForCheckout but stored and written
 * independently of it.
 */
public val S.cartUpdatingForReferral:
    Optional<AppState, State<BistroError, Cart>>
  get() = optional({ it.cartUpdatingForReferral },
      { appState, value -> appState.copy(cartUpdatingForReferral = value) })

public val <A> Lens<A, AppState>.cartUpdatingForReferral:
    Optional<A, State<BistroError, Cart>>
  get() = (this compose S.cartUpdatingForReferral)

public val <A> Optional<A, AppState>.cartUpdatingForReferral:
    Optional<A, State<BistroError, Cart>>
  get() = (this compose S.cartUpdatingForReferral)

/**
 * A map keyed by ConfirmAgeScreen, so each screen keeps its own State. The lens focuses the whole
 * map: to change one screen's entry, read the map, build a new one with that key replaced, and
 * write it back. A map written without the other keys drops them.
 */
public val S.ageConfirmed:
    Lens<AppState, Map<ConfirmAgeScreen, State<BistroError, AgeConfirmed>>>
  get() = lens({ it.ageConfirmed },
      { appState, value -> appState.copy(ageConfirmed = value) })

/**
 * Lens prefix composed with a Lens root, so the map path remains total and never needs an absence
 * check.
 */
public val <A> Lens<A, AppState>.ageConfirmed:
    Lens<A, Map<ConfirmAgeScreen, State<BistroError, AgeConfirmed>>>
  get() = (this compose S.ageConfirmed)

public val <A> Optional<A, AppState>.ageConfirmed:
    Optional<A, Map<ConfirmAgeScreen, State<BistroError, AgeConfirmed>>>
  get() = (this compose S.ageConfirmed)

/**
 * A bare Boolean kept outside the ageConfirmed map, so setting it does not touch any per-screen
 * entry.
 */
public val S.ageConfirmedLocally: Lens<AppState, Boolean>
  get() = lens({ it.ageConfirmedLocally },
      { appState, value -> appState.copy(ageConfirmedLocally = value) })

public val <A> Lens<A, AppState>.ageConfirmedLocally: Lens<A, Boolean>
  get() = (this compose S.ageConfirmedLocally)

public val <A> Optional<A, AppState>.ageConfirmedLocally: Optional<A, Boolean>
  get() = (this compose S.ageConfirmedLocally)

/**
 * The currently selected SearchFilter. SearchFilter also appears as part of the keys in
 * restaurants, filters and filtersCount, so this value can be paired with a locality key to look
 * up those maps.
 */
public val S.filter: Lens<AppState, SearchFilter>
  get() = lens({ it.filter },
      { appState, value -> appState.copy(filter = value) })

public val <A> Lens<A, AppState>.filter: Lens<A, SearchFilter>
  get() = (this compose S.filter)

public val <A> Optional<A, AppState>.filter: Optional<A, SearchFilter>
  get() = (this compose S.filter)

/**
 * Boolean flag behind a total lens; an update just stores the new Boolean through copy.
 */
public val S.loadingRestaurantFromDeeplink: Lens<AppState, Boolean>
  get() =
      lens({ it.loadingRestaurantFromDeeplink },
      { appState, value -> appState.copy(loadingRestaurantFromDeeplink = value) })

public val <A> Lens<A, AppState>.loadingRestaurantFromDeeplink: Lens<A, Boolean>
  get() = (this compose S.loadingRestaurantFromDeeplink)

public val <A> Optional<A, AppState>.loadingRestaurantFromDeeplink: Optional<A, Boolean>
  get() = (this compose S.loadingRestaurantFromDeeplink)

/**
 * The locality used for searching, always present. The cache maps below are keyed either by a full
 * DeliveryLocality or by a DeliveryLocalityKey, so code reading them must use the matching form.
 */
public val S.searchLocality: Lens<AppState, DeliveryLocality>
  get() = lens({ it.searchLocality },
      { appState, value -> appState.copy(searchLocality = value) })

public val <A> Lens<A, AppState>.searchLocality: Lens<A, DeliveryLocality>
  get() = (this compose S.searchLocality)

public val <A> Optional<A, AppState>.searchLocality: Optional<A, DeliveryLocality>
  get() = (this compose S.searchLocality)

/**
 * Optional State holding the DeliveryLocalityKey produced for a restaurant, stored apart from the
 * cart variant below.
 */
public val S.validateLocationForRestaurant:
    Optional<AppState, State<BistroError, DeliveryLocalityKey>>
  get() =
      optional({ it.validateLocationForRestaurant },
      { appState, value -> appState.copy(validateLocationForRestaurant = value) })

public val <A> Lens<A, AppState>.validateLocationForRestaurant:
    Optional<A, State<BistroError, DeliveryLocalityKey>>
  get() = (this compose S.validateLocationForRestaurant)

public val <A> Optional<A, AppState>.validateLocationForRestaurant:
    Optional<A, State<BistroError, DeliveryLocalityKey>>
  get() = (this compose S.validateLocationForRestaurant)

/**
 * The focus is a Pair, so the State and the DeliveryCartType are always written together. Updating
 * only the cart type still means supplying the existing State as the first half of the pair.
 */
public val S.validateLocationForCart:
    Optional<AppState, Pair<State<BistroError, DeliveryLocalityKey>, DeliveryCartType>>
  get() =
      optional({ it.validateLocationForCart },
      { appState, value -> appState.copy(validateLocationForCart = value) })

public val <A> Lens<A, AppState>.validateLocationForCart:
    Optional<A, Pair<State<BistroError, DeliveryLocalityKey>, DeliveryCartType>>
  get() = (this compose S.validateLocationForCart)

public val <A> Optional<A, AppState>.validateLocationForCart:
    Optional<A, Pair<State<BistroError, DeliveryLocalityKey>, DeliveryCartType>>
  get() = (this compose S.validateLocationForCart)

/**
 * A cache of paged restaurant results, one entry per (SearchFilter, DeliveryLocalityKey) pair. The
 * same filter with two localities gives two entries, and two filters with one locality also give
 * two entries.
 */
public val S.restaurants:
    Lens<AppState, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, Paging<SearchResults.Restaurants>>>>
  get() = lens({ it.restaurants },
      { appState, value -> appState.copy(restaurants = value) })

public val <A> Lens<A, AppState>.restaurants:
    Lens<A, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, Paging<SearchResults.Restaurants>>>>
  get() = (this compose S.restaurants)

public val <A> Optional<A, AppState>.restaurants:
    Optional<A, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, Paging<SearchResults.Restaurants>>>>
  get() = (this compose S.restaurants)

/**
 * Keyed only by DeliveryLocalityKey, with no filter in the key, so all filters share one cuisine
 * list per locality.
 */
public val S.cuisinesWithPromos:
    Lens<AppState, Map<DeliveryLocalityKey, State<BistroError, List<FilterCuisine>>>>
  get() = lens({ it.cuisinesWithPromos },
      { appState, value -> appState.copy(cuisinesWithPromos = value) })

public val <A> Lens<A, AppState>.cuisinesWithPromos:
    Lens<A, Map<DeliveryLocalityKey, State<BistroError, List<FilterCuisine>>>>
  get() = (this compose S.cuisinesWithPromos)

public val <A> Optional<A, AppState>.cuisinesWithPromos:
    Optional<A, Map<DeliveryLocalityKey, State<BistroError, List<FilterCuisine>>>>
  get() = (this compose S.cuisinesWithPromos)

/**
 * Unlike restaurants, this cache is keyed with the full DeliveryLocality rather than a
 * DeliveryLocalityKey, so a lookup built from a key alone will not find these entries.
 */
public val S.searchRestaurant:
    Lens<AppState, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.SearchRestaurantsWrapper>>>>
  get() = lens({ it.searchRestaurant },
      { appState, value -> appState.copy(searchRestaurant = value) })

public val <A> Lens<A, AppState>.searchRestaurant:
    Lens<A, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.SearchRestaurantsWrapper>>>>
  get() = (this compose S.searchRestaurant)

public val <A> Optional<A, AppState>.searchRestaurant:
    Optional<A, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.SearchRestaurantsWrapper>>>>
  get() = (this compose S.searchRestaurant)

/**
 * Same key shape as searchRestaurant, but it stores paged product-search wrappers. The two caches
 * are separate fields, so clearing one leaves the other intact.
 */
public val S.searchProduct:
    Lens<AppState, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.SearchProductsWrapper>>>>
  get() = lens({ it.searchProduct },
      { appState, value -> appState.copy(searchProduct = value) })

public val <A> Lens<A, AppState>.searchProduct:
    Lens<A, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.SearchProductsWrapper>>>>
  get() = (this compose S.searchProduct)

public val <A> Optional<A, AppState>.searchProduct:
    Optional<A, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.SearchProductsWrapper>>>>
  get() = (this compose S.searchProduct)

/**
 * A third cache keyed by (SearchFilter, DeliveryLocality), holding paged daily-menu results.
 */
public val S.dailyMenu:
    Lens<AppState, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.DailyMenu>>>>
  get() = lens({ it.dailyMenu },
      { appState, value -> appState.copy(dailyMenu = value) })

public val <A> Lens<A, AppState>.dailyMenu:
    Lens<A, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.DailyMenu>>>>
  get() = (this compose S.dailyMenu)

public val <A> Optional<A, AppState>.dailyMenu:
    Optional<A, Map<Pair<SearchFilter, DeliveryLocality>,
    State<BistroError, Paging<SearchResults.DailyMenu>>>>
  get() = (this compose S.dailyMenu)

/**
 * Keyed like restaurants, but each value is a State wrapping a SearchFilter, so filter data is
 * looked up by the filter and locality it was requested for.
 */
public val S.filters:
    Lens<AppState, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, SearchFilter>>>
  get() = lens({ it.filters },
      { appState, value -> appState.copy(filters = value) })

public val <A> Lens<A, AppState>.filters:
    Lens<A, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, SearchFilter>>>
  get() = (this compose S.filters)

public val <A> Optional<A, AppState>.filters:
    Optional<A, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, SearchFilter>>>
  get() = (this compose S.filters)

/**
 * Companion to filters with the same key type, holding a State around an Int per (filter, locality
 * key). The two maps are updated independently, so nothing here keeps their keys in step.
 */
public val S.filtersCount:
    Lens<AppState, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, Int>>>
  get() = lens({ it.filtersCount },
      { appState, value -> appState.copy(filtersCount = value) })

public val <A> Lens<A, AppState>.filtersCount:
    Lens<A, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, Int>>>
  get() = (this compose S.filtersCount)

public val <A> Optional<A, AppState>.filtersCount:
    Optional<A, Map<Pair<SearchFilter, DeliveryLocalityKey>,
    State<BistroError, Int>>>
  get() = (this compose S.filtersCount)

/**
 * Another Update-typed total lens, with the same shape as cartUpdating but a separate field.
 */
public val S.sendingTip: Lens<AppState, Update<BistroError>>
  get() = lens({ it.sendingTip },
      { appState, value -> appState.copy(sendingTip = value) })

public val <A> Lens<A, AppState>.sendingTip: Lens<A, Update<BistroError>>
  get() = (this compose S.sendingTip)

public val <A> Optional<A, AppState>.sendingTip: Optional<A,
    Update<BistroError>>
  get() = (this compose S.sendingTip)

/**
 * Optional State with a DeliveryLocality, kept apart from localityFromName even though both focus
 * the same type.
 */
public val S.sendingTipLocation:
    Optional<AppState, State<BistroError, DeliveryLocality>>
  get() = optional({ it.sendingTipLocation },
      { appState, value -> appState.copy(sendingTipLocation = value) })

public val <A> Lens<A, AppState>.sendingTipLocation:
    Optional<A, State<BistroError, DeliveryLocality>>
  get() = (this compose S.sendingTipLocation)

public val <A> Optional<A, AppState>.sendingTipLocation:
    Optional<A, State<BistroError, DeliveryLocality>>
  get() = (this compose S.sendingTipLocation)

/**
 * Keyed by a (String, Boolean) pair, so ("abc", true) and ("abc", false) are two separate cache
 * entries with their own States.
 */
public val S.localitySuggestions:
    Lens<AppState, Map<Pair<String, Boolean>, State<BistroError, List<DeliveryLocality>>>>
  get() = lens({ it.localitySuggestions },
      { appState, value -> appState.copy(localitySuggestions = value) })

public val <A> Lens<A, AppState>.localitySuggestions:
    Lens<A, Map<Pair<String, Boolean>, State<BistroError, List<DeliveryLocality>>>>
  get() = (this compose S.localitySuggestions)

public val <A> Optional<A, AppState>.localitySuggestions:
    Optional<A, Map<Pair<String, Boolean>,
    State<BistroError, List<DeliveryLocality>>>>
  get() = (this compose S.localitySuggestions)

/**
 * The only map here whose values are not wrapped in State: each RestaurantSef maps straight to a
 * RestaurantLocality.
 */
public val S.restaurantLocality:
    Lens<AppState, Map<RestaurantSef, RestaurantLocality>>
  get() = lens({ it.restaurantLocality },
      { appState, value -> appState.copy(restaurantLocality = value) })

public val <A> Lens<A, AppState>.restaurantLocality:
    Lens<A, Map<RestaurantSef, RestaurantLocality>>
  get() = (this compose S.restaurantLocality)

public val <A> Optional<A, AppState>.restaurantLocality:
    Optional<A, Map<RestaurantSef, RestaurantLocality>>
  get() = (this compose S.restaurantLocality)

/**
 * Restaurant details keyed by id together with a RestaurantLocality, so the same restaurant id
 * under two localities is cached twice.
 */
public val S.restaurant:
    Lens<AppState, Map<Pair<RestaurantId, RestaurantLocality>,
    State<BistroError, Restaurant>>>
  get() = lens({ it.restaurant },
      { appState, value -> appState.copy(restaurant = value) })

public val <A> Lens<A, AppState>.restaurant:
    Lens<A, Map<Pair<RestaurantId, RestaurantLocality>,
    State<BistroError, Restaurant>>>
  get() = (this compose S.restaurant)

public val <A> Optional<A, AppState>.restaurant:
    Optional<A, Map<Pair<RestaurantId, RestaurantLocality>,
    State<BistroError, Restaurant>>>
  get() = (this compose S.restaurant)

/**
 * Grocery search pages keyed by restaurant id and a String, so each restaurant and text
 * combination keeps its own paging State.
 */
public val S.groceriesSearch:
    Lens<AppState, Map<Pair<RestaurantId, String>,
    State<BistroError, Paging<GroceriesPageSearchResult>>>>
  get() = lens({ it.groceriesSearch },
      { appState, value -> appState.copy(groceriesSearch = value) })

public val <A> Lens<A, AppState>.groceriesSearch:
    Lens<A, Map<Pair<RestaurantId, String>,
    State<BistroError, Paging<GroceriesPageSearchResult>>>>
  get() = (this compose S.groceriesSearch)

public val <A> Optional<A, AppState>.groceriesSearch:
    Optional<A, Map<Pair<RestaurantId, String>,
    State<BistroError, Paging<GroceriesPageSearchResult>>>>
  get() = (this compose S.groceriesSearch)

/**
 * Unfiltered grocery pages, one State per RestaurantId, stored separately from the search map
 * above.
 */
public val S.groceries:
    Lens<AppState, Map<RestaurantId, State<BistroError, Paging<GroceriesPageResult>>>>
  get() = lens({ it.groceries },
      { appState, value -> appState.copy(groceries = value) })

public val <A> Lens<A, AppState>.groceries:
    Lens<A, Map<RestaurantId, State<BistroError, Paging<GroceriesPageResult>>>>
  get() = (this compose S.groceries)

public val <A> Optional<A, AppState>.groceries:
    Optional<A, Map<RestaurantId, State<BistroError, Paging<GroceriesPageResult>>>>
  get() = (this compose S.groceries)

/**
 * One Long per restaurant. Putting a new value for an existing RestaurantId replaces the old one,
 * so each restaurant holds at most one active value.
 */
public val S.groceriesActiveFilter:
    Lens<AppState, Map<RestaurantId, Long>>
  get() = lens({ it.groceriesActiveFilter },
      { appState, value -> appState.copy(groceriesActiveFilter = value) })

public val <A> Lens<A, AppState>.groceriesActiveFilter:
    Lens<A, Map<RestaurantId, Long>>
  get() = (this compose S.groceriesActiveFilter)

public val <A> Optional<A, AppState>.groceriesActiveFilter:
    Optional<A, Map<RestaurantId, Long>>
  get() = (this compose S.groceriesActiveFilter)

/**
 * Ratings cached per RestaurantId, each wrapped in its own State.
 */
public val S.restaurantRatings:
    Lens<AppState, Map<RestaurantId, State<BistroError, RestaurantRating>>>
  get() = lens({ it.restaurantRatings },
      { appState, value -> appState.copy(restaurantRatings = value) })

public val <A> Lens<A, AppState>.restaurantRatings:
    Lens<A, Map<RestaurantId, State<BistroError, RestaurantRating>>>
  get() = (this compose S.restaurantRatings)

public val <A> Optional<A, AppState>.restaurantRatings:
    Optional<A, Map<RestaurantId, State<BistroError, RestaurantRating>>>
  get() = (this compose S.restaurantRatings)

/**
 * Keyed by a (RestaurantId, FoodId) pair, so the same FoodId under two restaurants gets separate
 * Additions entries.
 */
public val S.additions:
    Lens<AppState, Map<Pair<RestaurantId, FoodId>, State<BistroError, Additions>>>
  get() = lens({ it.additions },
      { appState, value -> appState.copy(additions = value) })

public val <A> Lens<A, AppState>.additions:
    Lens<A, Map<Pair<RestaurantId, FoodId>, State<BistroError, Additions>>>
  get() = (this compose S.additions)

public val <A> Optional<A, AppState>.additions:
    Optional<A, Map<Pair<RestaurantId, FoodId>, State<BistroError, Additions>>>
  get() = (this compose S.additions)

/**
 * Keyed by FoodId alone, so unlike additions this info is shared across restaurants for the same
 * food id.
 */
public val S.productAdditionalInfo:
    Lens<AppState, Map<FoodId, State<BistroError, ProductInfo>>>
  get() = lens({ it.productAdditionalInfo },
      { appState, value -> appState.copy(productAdditionalInfo = value) })

public val <A> Lens<A, AppState>.productAdditionalInfo:
    Lens<A, Map<FoodId, State<BistroError, ProductInfo>>>
  get() = (this compose S.productAdditionalInfo)

public val <A> Optional<A, AppState>.productAdditionalInfo:
    Optional<A, Map<FoodId, State<BistroError, ProductInfo>>>
  get() = (this compose S.productAdditionalInfo)

/**
 * Delivery suggestions keyed by restaurant id and a String, the same key shape as groceriesSearch
 * but a different field.
 */
public val S.deliverySuggestions:
    Lens<AppState, Map<Pair<RestaurantId, String>,
    State<BistroError, List<DeliveryLocality>>>>
  get() = lens({ it.deliverySuggestions },
      { appState, value -> appState.copy(deliverySuggestions = value) })

public val <A> Lens<A, AppState>.deliverySuggestions:
    Lens<A, Map<Pair<RestaurantId, String>,
    State<BistroError, List<DeliveryLocality>>>>
  get() = (this compose S.deliverySuggestions)

public val <A> Optional<A, AppState>.deliverySuggestions:
    Optional<A, Map<Pair<RestaurantId, String>,
    State<BistroError, List<DeliveryLocality>>>>
  get() = (this compose S.deliverySuggestions)

/**
 * Keyed by a whole List of ids. List equality depends on order, so [a, b] and [b, a] are different
 * keys and are cached separately.
 */
public val S.restaurantDeliveryTimes:
    Lens<AppState, Map<List<RestaurantId>, State<BistroError, List<RestaurantDeliveryTimes>>>>
  get() =
      lens({ it.restaurantDeliveryTimes },
      { appState, value -> appState.copy(restaurantDeliveryTimes = value) })

public val <A> Lens<A, AppState>.restaurantDeliveryTimes:
    Lens<A, Map<List<RestaurantId>,
    State<BistroError, List<RestaurantDeliveryTimes>>>>
  get() = (this compose S.restaurantDeliveryTimes)

public val <A> Optional<A, AppState>.restaurantDeliveryTimes:
    Optional<A, Map<List<RestaurantId>,
    State<BistroError, List<RestaurantDeliveryTimes>>>>
  get() = (this compose S.restaurantDeliveryTimes)

/**
 * Optional State holding a RestaurantCompensation; one slot, not a map, so a new value replaces
 * the previous one.
 */
public val S.restaurantCompensation:
    Optional<AppState, State<BistroError, RestaurantCompensation>>
  get() = optional({ it.restaurantCompensation },
      { appState, value -> appState.copy(restaurantCompensation = value) })

public val <A> Lens<A, AppState>.restaurantCompensation:
    Optional<A, State<BistroError, RestaurantCompensation>>
  get() = (this compose S.restaurantCompensation)

public val <A> Optional<A, AppState>.restaurantCompensation:
    Optional<A, State<BistroError, RestaurantCompensation>>
  get() = (this compose S.restaurantCompensation)

/**
 * Optional State for the Session. Lens<A, AppState>.session is therefore also an Optional, so
 * session reads must handle absence.
 */
public val S.session: Optional<AppState, State<BistroError, Session>>
  get() = optional({ it.session },
      { appState, value -> appState.copy(session = value) })

public val <A> Lens<A, AppState>.session: Optional<A, State<BistroError, Session>>
  get() = (this compose S.session)

public val <A> Optional<A, AppState>.session: Optional<A, State<BistroError, Session>>
  get() = (this compose S.session)

/**
 * A map from String keys to a State wrapping a Boolean, so each key tracks its own result.
 */
public val S.submitBKRating:
    Lens<AppState, Map<String, State<BistroError, Boolean>>>
  get() = lens({ it.submitBKRating },
      { appState, value -> appState.copy(submitBKRating = value) })

public val <A> Lens<A, AppState>.submitBKRating:
    Lens<A, Map<String, State<BistroError, Boolean>>>
  get() = (this compose S.submitBKRating)

public val <A> Optional<A, AppState>.submitBKRating:
    Optional<A, Map<String, State<BistroError, Boolean>>>
  get() = (this compose S.submitBKRating)

/**
 * Optional State whose payload is a RedirectUrl, stored separately from the callback slot below.
 */
public val S.addComfortPayCard:
    Optional<AppState, State<BistroError, RedirectUrl>>
  get() = optional({ it.addComfortPayCard },
      { appState, value -> appState.copy(addComfortPayCard = value) })

public val <A> Lens<A, AppState>.addComfortPayCard:
    Optional<A, State<BistroError, RedirectUrl>>
  get() = (this compose S.addComfortPayCard)

public val <A> Optional<A, AppState>.addComfortPayCard:
    Optional<A, State<BistroError, RedirectUrl>>
  get() = (this compose S.addComfortPayCard)

/**
 * Tracked orders keyed by String, one State per key; updating one order still goes through
 * rewriting the whole map.
 */
public val S.trackedOrders:
    Lens<AppState, Map<String, State<BistroError, TrackedOrder>>>
  get() = lens({ it.trackedOrders },
      { appState, value -> appState.copy(trackedOrders = value) })

public val <A> Lens<A, AppState>.trackedOrders:
    Lens<A, Map<String, State<BistroError, TrackedOrder>>>
  get() = (this compose S.trackedOrders)

public val <A> Optional<A, AppState>.trackedOrders:
    Optional<A, Map<String, State<BistroError, TrackedOrder>>>
  get() = (this compose S.trackedOrders)

/**
 * The nesting is the reverse of trackedOrders: here one State wraps an entire Map of ActiveOrder,
 * so the whole map is replaced as a single value.
 */
public val S.trackedOrdersForDevice:
    Optional<AppState, State<BistroError, Map<String, ActiveOrder>>>
  get() = optional({ it.trackedOrdersForDevice },
      { appState, value -> appState.copy(trackedOrdersForDevice = value) })

public val <A> Lens<A, AppState>.trackedOrdersForDevice:
    Optional<A, State<BistroError, Map<String, ActiveOrder>>>
  get() = (this compose S.trackedOrdersForDevice)

public val <A> Optional<A, AppState>.trackedOrdersForDevice:
    Optional<A, State<BistroError, Map<String, ActiveOrder>>>
  get() = (this compose S.trackedOrdersForDevice)

/**
 * Optional State carrying a ComfortPayCard, kept separate from the RedirectUrl slot above.
 */
public val S.addComfortPayCardCallback:
    Optional<AppState, State<BistroError, ComfortPayCard>>
  get() =
      optional({ it.addComfortPayCardCallback },
      { appState, value -> appState.copy(addComfortPayCardCallback = value) })

public val <A> Lens<A, AppState>.addComfortPayCardCallback:
    Optional<A, State<BistroError, ComfortPayCard>>
  get() = (this compose S.addComfortPayCardCallback)

public val <A> Optional<A, AppState>.addComfortPayCardCallback:
    Optional<A, State<BistroError, ComfortPayCard>>
  get() = (this compose S.addComfortPayCardCallback)

/**
 * Optional State holding NotificationSettings.
 */
public val S.notificationSettings:
    Optional<AppState, State<BistroError, NotificationSettings>>
  get() = optional({ it.notificationSettings },
      { appState, value -> appState.copy(notificationSettings = value) })

public val <A> Lens<A, AppState>.notificationSettings:
    Optional<A, State<BistroError, NotificationSettings>>
  get() = (this compose S.notificationSettings)

public val <A> Optional<A, AppState>.notificationSettings:
    Optional<A, State<BistroError, NotificationSettings>>
  get() = (this compose S.notificationSettings)

/**
 * Same type as notificationSettings but a separate field, so writing one slot does not change the
 * other.
 */
public val S.saveGeneralSettings:
    Optional<AppState, State<BistroError, NotificationSettings>>
  get() = optional({ it.saveGeneralSettings },
      { appState, value -> appState.copy(saveGeneralSettings = value) })

public val <A> Lens<A, AppState>.saveGeneralSettings:
    Optional<A, State<BistroError, NotificationSettings>>
  get() = (this compose S.saveGeneralSettings)

public val <A> Optional<A, AppState>.saveGeneralSettings:
    Optional<A, State<BistroError, NotificationSettings>>
  get() = (this compose S.saveGeneralSettings)

/**
 * Optional State wrapping a Token.
 */
public val S.registerBistro: Optional<AppState,
    State<BistroError, Token>>
  get() = optional({ it.registerBistro },
      { appState, value -> appState.copy(registerBistro = value) })

public val <A> Lens<A, AppState>.registerBistro: Optional<A,
    State<BistroError, Token>>
  get() = (this compose S.registerBistro)

public val <A> Optional<A, AppState>.registerBistro: Optional<A,
    State<BistroError, Token>>
  get() = (this compose S.registerBistro)

/**
 * Also a Token State, held independently of registerBistro so the two flows keep separate results.
 */
public val S.changePasswordBistro:
    Optional<AppState, State<BistroError, Token>>
  get() = optional({ it.changePasswordBistro },
      { appState, value -> appState.copy(changePasswordBistro = value) })

public val <A> Lens<A, AppState>.changePasswordBistro:
    Optional<A, State<BistroError, Token>>
  get() = (this compose S.changePasswordBistro)

public val <A> Optional<A, AppState>.changePasswordBistro:
    Optional<A, State<BistroError, Token>>
  get() = (this compose S.changePasswordBistro)

/**
 * Optional State holding a Boolean.
 */
public val S.verifyPhone:
    Optional<AppState, State<BistroError, Boolean>>
  get() = optional({ it.verifyPhone },
      { appState, value -> appState.copy(verifyPhone = value) })

public val <A> Lens<A, AppState>.verifyPhone:
    Optional<A, State<BistroError, Boolean>>
  get() = (this compose S.verifyPhone)

public val <A> Optional<A, AppState>.verifyPhone:
    Optional<A, State<BistroError, Boolean>>
  get() = (this compose S.verifyPhone)

/**
 * Optional State with a String payload.
 */
public val S.sendVerifySms: Optional<AppState,
    State<BistroError, String>>
  get() = optional({ it.sendVerifySms },
      { appState, value -> appState.copy(sendVerifySms = value) })

public val <A> Lens<A, AppState>.sendVerifySms: Optional<A,
    State<BistroError, String>>
  get() = (this compose S.sendVerifySms)

public val <A> Optional<A, AppState>.sendVerifySms: Optional<A,
    State<BistroError, String>>
  get() = (this compose S.sendVerifySms)

/**
 * Optional State carrying a VerifyPhoneCode, separate from the verifyPhone slot even though both
 * concern the phone.
 */
public val S.validatePhoneCode:
    Optional<AppState, State<BistroError, VerifyPhoneCode>>
  get() = optional({ it.validatePhoneCode },
      { appState, value -> appState.copy(validatePhoneCode = value) })

public val <A> Lens<A, AppState>.validatePhoneCode:
    Optional<A, State<BistroError, VerifyPhoneCode>>
  get() = (this compose S.validatePhoneCode)

public val <A> Optional<A, AppState>.validatePhoneCode:
    Optional<A, State<BistroError, VerifyPhoneCode>>
  get() = (this compose S.validatePhoneCode)

/**
 * Optional State wrapping a BugOrSuggestion.
 */
public val S.sendBugOrSuggestion:
    Optional<AppState, State<BistroError, BugOrSuggestion>>
  get() = optional({ it.sendBugOrSuggestion },
      { appState, value -> appState.copy(sendBugOrSuggestion = value) })

public val <A> Lens<A, AppState>.sendBugOrSuggestion:
    Optional<A, State<BistroError, BugOrSuggestion>>
  get() = (this compose S.sendBugOrSuggestion)

public val <A> Optional<A, AppState>.sendBugOrSuggestion:
    Optional<A, State<BistroError, BugOrSuggestion>>
  get() = (this compose S.sendBugOrSuggestion)

/**
 * The payload type is Unit, so the State itself is the only thing this slot conveys; there is no
 * result value to read.
 */
public val S.confirmAge: Optional<AppState,
    State<BistroError, Unit>>
  get() = optional({ it.confirmAge },
      { appState, value -> appState.copy(confirmAge = value) })

public val <A> Lens<A, AppState>.confirmAge: Optional<A,
    State<BistroError, Unit>>
  get() = (this compose S.confirmAge)

public val <A> Optional<A, AppState>.confirmAge: Optional<A,
    State<BistroError, Unit>>
  get() = (this compose S.confirmAge)

/**
 * Boolean flag behind a total lens, so both composed forms keep the type a caller started with.
 */
public val S.isDaktelaEnabled: Lens<AppState, Boolean>
  get() = lens({ it.isDaktelaEnabled },
      { appState, value -> appState.copy(isDaktelaEnabled = value) })

public val <A> Lens<A, AppState>.isDaktelaEnabled: Lens<A, Boolean>
  get() = (this compose S.isDaktelaEnabled)

public val <A> Optional<A, AppState>.isDaktelaEnabled: Optional<A, Boolean>
  get() = (this compose S.isDaktelaEnabled)

/**
 * Optional State with a String payload, stored apart from sendVerifySms despite having the same
 * type.
 */
public val S.removeUserVerifyPhone:
    Optional<AppState, State<BistroError, String>>
  get() = optional({ it.removeUserVerifyPhone },
      { appState, value -> appState.copy(removeUserVerifyPhone = value) })

public val <A> Lens<A, AppState>.removeUserVerifyPhone:
    Optional<A, State<BistroError, String>>
  get() = (this compose S.removeUserVerifyPhone)

public val <A> Optional<A, AppState>.removeUserVerifyPhone:
    Optional<A, State<BistroError, String>>
  get() = (this compose S.removeUserVerifyPhone)

/**
 * Optional State carrying DeleteUserInfo.
 */
public val S.removeUserValidatePhoneCode:
    Optional<AppState, State<BistroError, DeleteUserInfo>>
  get() =
      optional({ it.removeUserValidatePhoneCode },
      { appState, value -> appState.copy(removeUserValidatePhoneCode = value) })

public val <A> Lens<A, AppState>.removeUserValidatePhoneCode:
    Optional<A, State<BistroError, DeleteUserInfo>>
  get() = (this compose S.removeUserValidatePhoneCode)

public val <A> Optional<A, AppState>.removeUserValidatePhoneCode:
    Optional<A, State<BistroError, DeleteUserInfo>>
  get() = (this compose S.removeUserValidatePhoneCode)

/**
 * Optional State carrying DeleteUserConfirm.
 */
public val S.removeUserConfirm:
    Optional<AppState, State<BistroError, DeleteUserConfirm>>
  get() = optional({ it.removeUserConfirm },
      { appState, value -> appState.copy(removeUserConfirm = value) })

public val <A> Lens<A, AppState>.removeUserConfirm:
    Optional<A, State<BistroError, DeleteUserConfirm>>
  get() = (this compose S.removeUserConfirm)

public val <A> Optional<A, AppState>.removeUserConfirm:
    Optional<A, State<BistroError, DeleteUserConfirm>>
  get() = (this compose S.removeUserConfirm)

/**
 * Localities resolved from coordinates, keyed by LatLon, so each distinct LatLon key gets its own
 * State entry.
 */
public val S.locationFromGPS:
    Lens<AppState, Map<LatLon, State<BistroError, DeliveryLocality>>>
  get() = lens({ it.locationFromGPS },
      { appState, value -> appState.copy(locationFromGPS = value) })

public val <A> Lens<A, AppState>.locationFromGPS:
    Lens<A, Map<LatLon, State<BistroError, DeliveryLocality>>>
  get() = (this compose S.locationFromGPS)

public val <A> Optional<A, AppState>.locationFromGPS:
    Optional<A, Map<LatLon, State<BistroError, DeliveryLocality>>>
  get() = (this compose S.locationFromGPS)

/**
 * Optional State holding AffiliateInfo.
 */
public val S.affiliateInfo:
    Optional<AppState, State<BistroError, AffiliateInfo>>
  get() = optional({ it.affiliateInfo },
      { appState, value -> appState.copy(affiliateInfo = value) })

public val <A> Lens<A, AppState>.affiliateInfo:
    Optional<A, State<BistroError, AffiliateInfo>>
  get() = (this compose S.affiliateInfo)

public val <A> Optional<A, AppState>.affiliateInfo:
    Optional<A, State<BistroError, AffiliateInfo>>
  get() = (this compose S.affiliateInfo)

/**
 * Optional State holding Coupons.
 */
public val S.coupons: Optional<AppState, State<BistroError, Coupons>>
  get() = optional({ it.coupons },
      { appState, value -> appState.copy(coupons = value) })

public val <A> Lens<A, AppState>.coupons: Optional<A, State<BistroError, Coupons>>
  get() = (this compose S.coupons)

public val <A> Optional<A, AppState>.coupons: Optional<A, State<BistroError, Coupons>>
  get() = (this compose S.coupons)

/**
 * Optional State holding ScpVouchers, a separate slot from coupons.
 */
public val S.scpVouchers: Optional<AppState,
    State<BistroError, ScpVouchers>>
  get() = optional({ it.scpVouchers },
      { appState, value -> appState.copy(scpVouchers = value) })

public val <A> Lens<A, AppState>.scpVouchers: Optional<A,
    State<BistroError, ScpVouchers>>
  get() = (this compose S.scpVouchers)

public val <A> Optional<A, AppState>.scpVouchers: Optional<A,
    State<BistroError, ScpVouchers>>
  get() = (this compose S.scpVouchers)

/**
 * Gift info cached per String key, each entry with its own State, behind a total lens onto the
 * whole map.
 */
public val S.affiliateGiftInfo:
    Lens<AppState, Map<String, State<BistroError, AffiliateGiftInfo>>>
  get() = lens({ it.affiliateGiftInfo },
      { appState, value -> appState.copy(affiliateGiftInfo = value) })

public val <A> Lens<A, AppState>.affiliateGiftInfo:
    Lens<A, Map<String, State<BistroError, AffiliateGiftInfo>>>
  get() = (this compose S.affiliateGiftInfo)

public val <A> Optional<A, AppState>.affiliateGiftInfo:
    Optional<A, Map<String, State<BistroError, AffiliateGiftInfo>>>
  get() = (this compose S.affiliateGiftInfo)

/**
 * Maps a Long to a Date with no State wrapper. Writing a Date for an existing Long key overwrites
 * the earlier Date.
 */
public val S.preorderDialog: Lens<AppState, Map<Long, Date>>
  get() = lens({ it.preorderDialog },
      { appState, value -> appState.copy(preorderDialog = value) })

public val <A> Lens<A, AppState>.preorderDialog: Lens<A, Map<Long, Date>>
  get() = (this compose S.preorderDialog)

public val <A> Optional<A, AppState>.preorderDialog: Optional<A, Map<Long,
    Date>>
  get() = (this compose S.preorderDialog)

/**
 * A bare optional String, not wrapped in State, so code must treat a missing value as possible
 * when reading it.
 */
public val S.deviceSecret: Optional<AppState, String>
  get() = optional({ it.deviceSecret },
      { appState, value -> appState.copy(deviceSecret = value) })

public val <A> Lens<A, AppState>.deviceSecret: Optional<A, String>
  get() = (this compose S.deviceSecret)

public val <A> Optional<A, AppState>.deviceSecret: Optional<A, String>
  get() = (this compose S.deviceSecret)

/**
 * Keyed by DsaRefType, so each reference type keeps its own State of DsaCategories.
 */
public val S.dsaReasons:
    Lens<AppState, Map<DsaRefType, State<BistroError, DsaCategories>>>
  get() = lens({ it.dsaReasons },
      { appState, value -> appState.copy(dsaReasons = value) })

public val <A> Lens<A, AppState>.dsaReasons:
    Lens<A, Map<DsaRefType, State<BistroError, DsaCategories>>>
  get() = (this compose S.dsaReasons)

public val <A> Optional<A, AppState>.dsaReasons:
    Optional<A, Map<DsaRefType, State<BistroError, DsaCategories>>>
  get() = (this compose S.dsaReasons)

/**
 * Product search results keyed by SearchKey, so each distinct key value has its own State entry.
 */
public val S.searchDsaProducts:
    Lens<AppState, Map<SearchKey, State<BistroError, ProductSearchResult>>>
  get() = lens({ it.searchDsaProducts },
      { appState, value -> appState.copy(searchDsaProducts = value) })

public val <A> Lens<A, AppState>.searchDsaProducts:
    Lens<A, Map<SearchKey, State<BistroError, ProductSearchResult>>>
  get() = (this compose S.searchDsaProducts)

public val <A> Optional<A, AppState>.searchDsaProducts:
    Optional<A, Map<SearchKey, State<BistroError, ProductSearchResult>>>
  get() = (this compose S.searchDsaProducts)

/**
 * A Unit payload like confirmAge: the State around it is the only thing stored here.
 */
public val S.dsaReport: Optional<AppState, State<BistroError, Unit>>
  get() = optional({ it.dsaReport },
      { appState, value -> appState.copy(dsaReport = value) })

public val <A> Lens<A, AppState>.dsaReport: Optional<A, State<BistroError, Unit>>
  get() = (this compose S.dsaReport)

public val <A> Optional<A, AppState>.dsaReport: Optional<A, State<BistroError, Unit>>
  get() = (this compose S.dsaReport)
