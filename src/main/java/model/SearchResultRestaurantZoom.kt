/*
 * Defines, for every field of SearchResultRestaurant, an accessor that reads the field and
 * replaces it through data-class copy, leaving the source value untouched. The twelve non-null
 * fields get a Lens and the six nullable ones get an Optional. The two composed blocks attach the
 * same names to any Lens or Optional already focused on a SearchResultRestaurant, so code can
 * chain from an outer value, as in outerLens.name. A new constructor field needs one entry in each
 * of the three blocks.
 */
package model

import java.util.Date
import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Holds no state and serves as the receiver that the base accessors extend, as in
 * SearchResultRestaurantZoom.name.
 */
object SearchResultRestaurantZoom

/**
 * The getter runs on each access, so every read of this property builds a new lens; keep it in a
 * local when it is reused in a tight loop. Setting returns a copy with only id changed.
 */
val SearchResultRestaurantZoom.id: Lens<SearchResultRestaurant, RestaurantId> get() =
  lens(
    SearchResultRestaurant::id,
    { a, b -> a.copy(id = b) }
  )

val SearchResultRestaurantZoom.name: Lens<SearchResultRestaurant, String> get() =
  lens(
    SearchResultRestaurant::name,
    { a, b -> a.copy(name = b) }
  )

val SearchResultRestaurantZoom.image: Lens<SearchResultRestaurant, String> get() =
  lens(
    SearchResultRestaurant::image,
    { a, b -> a.copy(image = b) }
  )

val SearchResultRestaurantZoom.minimalOrderPrice: Lens<SearchResultRestaurant, String> get() =
  lens(
    SearchResultRestaurant::minimalOrderPrice,
    { a, b -> a.copy(minimalOrderPrice = b) }
  )

val SearchResultRestaurantZoom.deliveryPrice: Lens<SearchResultRestaurant, String> get() =
  lens(
    SearchResultRestaurant::deliveryPrice,
    { a, b -> a.copy(deliveryPrice = b) }
  )

/**
 * This is an Optional because deliveryDuration is nullable, so a read may find nothing. The setter
 * takes the non-null String type parameter, so this accessor can replace a duration but cannot set
 * it back to null; call copy directly for that.
 */
val SearchResultRestaurantZoom.deliveryDuration: Optional<SearchResultRestaurant, String> get() =
  optional(
    SearchResultRestaurant::deliveryDuration,
    { a, b -> a.copy(deliveryDuration = b) }
  )

val SearchResultRestaurantZoom.rating: Lens<SearchResultRestaurant, Float> get() =
  lens(
    SearchResultRestaurant::rating,
    { a, b -> a.copy(rating = b) }
  )

val SearchResultRestaurantZoom.canPreorder: Lens<SearchResultRestaurant, Boolean> get() =
  lens(
    SearchResultRestaurant::canPreorder,
    { a, b -> a.copy(canPreorder = b) }
  )

val SearchResultRestaurantZoom.isOpen: Lens<SearchResultRestaurant, Boolean> get() =
  lens(
    SearchResultRestaurant::isOpen,
    { a, b -> a.copy(isOpen = b) }
  )

/**
 * Follows the same pattern as deliveryDuration for a nullable Date; a restaurant whose opensAt is
 * null gives nothing to read here.
 */
val SearchResultRestaurantZoom.opensAt: Optional<SearchResultRestaurant, Date> get() =
  optional(
    SearchResultRestaurant::opensAt,
    { a, b -> a.copy(opensAt = b) }
  )

val SearchResultRestaurantZoom.deliveryStart: Optional<SearchResultRestaurant, Date> get() =
  optional(
    SearchResultRestaurant::deliveryStart,
    { a, b -> a.copy(deliveryStart = b) }
  )

val SearchResultRestaurantZoom.overlay: Optional<SearchResultRestaurant, String> get() =
  optional(
    SearchResultRestaurant::overlay,
    { a, b -> a.copy(overlay = b) }
  )

val SearchResultRestaurantZoom.action: Optional<SearchResultRestaurant, Action> get() =
  optional(
    SearchResultRestaurant::action,
    { a, b -> a.copy(action = b) }
  )

/**
 * Reads the same field that isKurier and isDriver compare, so setting a badge here changes those
 * flags on the returned copy; for example, setting bistro-driver makes isDriver true.
 */
val SearchResultRestaurantZoom.badge: Optional<SearchResultRestaurant, String> get() =
  optional(
    SearchResultRestaurant::badge,
    { a, b -> a.copy(badge = b) }
  )

/**
 * Replaces the whole products list; changing a single entry means reading the list, building a new
 * one and setting it.
 */
val SearchResultRestaurantZoom.products: Lens<SearchResultRestaurant, List<FulltextProduct>> get() =
  lens(
    SearchResultRestaurant::products,
    { a, b -> a.copy(products = b) }
  )

val SearchResultRestaurantZoom.cuisines: Lens<SearchResultRestaurant, List<String>> get() =
  lens(
    SearchResultRestaurant::cuisines,
    { a, b -> a.copy(cuisines = b) }
  )

val SearchResultRestaurantZoom.tags: Lens<SearchResultRestaurant, List<SearchTags>> get() =
  lens(
    SearchResultRestaurant::tags,
    { a, b -> a.copy(tags = b) }
  )

/**
 * Last constructor field; all three blocks list the fields in constructor order.
 */
val SearchResultRestaurantZoom.merchandiseType: Lens<SearchResultRestaurant, MerchandiseType> get() =
  lens(
    SearchResultRestaurant::merchandiseType,
    { a, b -> a.copy(merchandiseType = b) }
  )


// Compose
val <A> Lens<A, SearchResultRestaurant>.id: Lens<A, RestaurantId> get() =
  this compose SearchResultRestaurantZoom.id
/**
 * Like the id entry before it, each extension here composes an outer Lens with a base accessor,
 * and a Lens composed with a Lens stays a Lens, so a total path stays total.
 */
val <A> Lens<A, SearchResultRestaurant>.name: Lens<A, String> get() =
  this compose SearchResultRestaurantZoom.name
val <A> Lens<A, SearchResultRestaurant>.image: Lens<A, String> get() =
  this compose SearchResultRestaurantZoom.image
val <A> Lens<A, SearchResultRestaurant>.minimalOrderPrice: Lens<A, String> get() =
  this compose SearchResultRestaurantZoom.minimalOrderPrice
val <A> Lens<A, SearchResultRestaurant>.deliveryPrice: Lens<A, String> get() =
  this compose SearchResultRestaurantZoom.deliveryPrice
/**
 * A Lens composed with an Optional becomes an Optional. Reaching deliveryDuration from the outer
 * type A can fail when the duration is null, even though the outer lens always finds the
 * restaurant.
 */
val <A> Lens<A, SearchResultRestaurant>.deliveryDuration: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.deliveryDuration
val <A> Lens<A, SearchResultRestaurant>.rating: Lens<A, Float> get() =
  this compose SearchResultRestaurantZoom.rating
val <A> Lens<A, SearchResultRestaurant>.canPreorder: Lens<A, Boolean> get() =
  this compose SearchResultRestaurantZoom.canPreorder
val <A> Lens<A, SearchResultRestaurant>.isOpen: Lens<A, Boolean> get() =
  this compose SearchResultRestaurantZoom.isOpen
val <A> Lens<A, SearchResultRestaurant>.opensAt: Optional<A, Date> get() =
  this compose SearchResultRestaurantZoom.opensAt
val <A> Lens<A, SearchResultRestaurant>.deliveryStart: Optional<A, Date> get() =
  this compose SearchResultRestaurantZoom.deliveryStart
val <A> Lens<A, SearchResultRestaurant>.overlay: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.overlay
val <A> Lens<A, SearchResultRestaurant>.action: Optional<A, Action> get() =
  this compose SearchResultRestaurantZoom.action
val <A> Lens<A, SearchResultRestaurant>.badge: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.badge
val <A> Lens<A, SearchResultRestaurant>.products: Lens<A, List<FulltextProduct>> get() =
  this compose SearchResultRestaurantZoom.products
val <A> Lens<A, SearchResultRestaurant>.cuisines: Lens<A, List<String>> get() =
  this compose SearchResultRestaurantZoom.cuisines
val <A> Lens<A, SearchResultRestaurant>.tags: Lens<A, List<SearchTags>> get() =
  this compose SearchResultRestaurantZoom.tags
val <A> Lens<A, SearchResultRestaurant>.merchandiseType: Lens<A, MerchandiseType> get() =
  this compose SearchResultRestaurantZoom.merchandiseType


/**
 * From an Optional every result is Optional, even for non-null fields such as id, because when the
 * outer path finds no restaurant there is no id to read.
 */
val <A> Optional<A,SearchResultRestaurant>.id: Optional<A, RestaurantId> get() =
  this compose SearchResultRestaurantZoom.id
val <A> Optional<A,SearchResultRestaurant>.name: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.name
val <A> Optional<A,SearchResultRestaurant>.image: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.image
val <A> Optional<A,SearchResultRestaurant>.minimalOrderPrice: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.minimalOrderPrice
val <A> Optional<A,SearchResultRestaurant>.deliveryPrice: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.deliveryPrice
/**
 * Both sides are Optional here, so a value is found only when the outer path finds a restaurant
 * and its deliveryDuration is non-null.
 */
val <A> Optional<A,SearchResultRestaurant>.deliveryDuration: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.deliveryDuration
val <A> Optional<A,SearchResultRestaurant>.rating: Optional<A, Float> get() =
  this compose SearchResultRestaurantZoom.rating
val <A> Optional<A,SearchResultRestaurant>.canPreorder: Optional<A, Boolean> get() =
  this compose SearchResultRestaurantZoom.canPreorder
val <A> Optional<A,SearchResultRestaurant>.isOpen: Optional<A, Boolean> get() =
  this compose SearchResultRestaurantZoom.isOpen
val <A> Optional<A,SearchResultRestaurant>.opensAt: Optional<A, Date> get() =
  this compose SearchResultRestaurantZoom.opensAt
val <A> Optional<A,SearchResultRestaurant>.deliveryStart: Optional<A, Date> get() =
  this compose SearchResultRestaurantZoom.deliveryStart
val <A> Optional<A,SearchResultRestaurant>.overlay: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.overlay
val <A> Optional<A,SearchResultRestaurant>.action: Optional<A, Action> get() =
  this compose SearchResultRestaurantZoom.action
val <A> Optional<A,SearchResultRestaurant>.badge: Optional<A, String> get() =
  this compose SearchResultRestaurantZoom.badge
val <A> Optional<A,SearchResultRestaurant>.products: Optional<A, List<FulltextProduct>> get() =
  this compose SearchResultRestaurantZoom.products
val <A> Optional<A,SearchResultRestaurant>.cuisines: Optional<A, List<String>> get() =
  this compose SearchResultRestaurantZoom.cuisines
val <A> Optional<A,SearchResultRestaurant>.tags: Optional<A, List<SearchTags>> get() =
  this compose SearchResultRestaurantZoom.tags
/**
 * Closes the Optional block; keep the three blocks in step so each field stays reachable from a
 * bare restaurant, from a Lens and from an Optional.
 */
val <A> Optional<A,SearchResultRestaurant>.merchandiseType: Optional<A, MerchandiseType> get() =
  this compose SearchResultRestaurantZoom.merchandiseType
