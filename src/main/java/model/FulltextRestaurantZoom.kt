/*
 * Gives read and replace access to each field of FulltextRestaurant, so code holding a focus on a
 * restaurant inside some larger value A can work on a single field. Each field accessor on
 * FulltextRestaurantZoom pairs a getter lambda with a setter that builds the updated restaurant
 * through copy. The extension properties on zoom.Lens and zoom.Optional join an outer focus to one
 * of those field accessors with zoom.compose, so calls chain from A down to the field. Fields
 * built with zoom.optional give an Optional even from a Lens, and anything reached from an
 * Optional stays Optional.
 */
package model

/**
 * Has no members of its own; it only serves as the receiver that the field accessors below are
 * declared on, so they are reached as FulltextRestaurantZoom.name and so on.
 */
object FulltextRestaurantZoom

/**
 * Composing a Lens from A to the restaurant with the id lens gives a Lens from A straight to the
 * id; a Lens<State, FulltextRestaurant> becomes a Lens<State, RestaurantId>. Being a getter, it
 * builds a new composed lens on every access.
 */
val <A: Any> zoom.Lens<A, FulltextRestaurant>.id: zoom.Lens<A, RestaurantId> get() = zoom.compose(this, FulltextRestaurantZoom.id)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.name: zoom.Lens<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.name)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.image: zoom.Lens<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.image)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.minimalOrderPrice: zoom.Lens<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.minimalOrderPrice)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.deliveryPrice: zoom.Lens<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.deliveryPrice)

/**
 * Because the deliveryDuration accessor is built with zoom.optional, the result narrows from Lens
 * to Optional here, the same as for opensAt, deliveryStart, overlay and action below.
 */
val <A: Any> zoom.Lens<A, FulltextRestaurant>.deliveryDuration: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.deliveryDuration)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.rating: zoom.Lens<A, Float> get() = zoom.compose(this, FulltextRestaurantZoom.rating)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.canPreorder: zoom.Lens<A, Boolean> get() = zoom.compose(this, FulltextRestaurantZoom.canPreorder)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.isOpen: zoom.Lens<A, Boolean> get() = zoom.compose(this, FulltextRestaurantZoom.isOpen)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.opensAt: zoom.Optional<A, java.util.Date> get() = zoom.compose(this, FulltextRestaurantZoom.opensAt)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.deliveryStart: zoom.Optional<A, java.util.Date> get() = zoom.compose(this, FulltextRestaurantZoom.deliveryStart)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.overlay: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.overlay)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.action: zoom.Optional<A, Action> get() = zoom.compose(this, FulltextRestaurantZoom.action)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.products: zoom.Lens<A, List<FulltextProduct>> get() = zoom.compose(this, FulltextRestaurantZoom.products)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.cuisines: zoom.Lens<A, List<String>> get() = zoom.compose(this, FulltextRestaurantZoom.cuisines)

val <A: Any> zoom.Lens<A, FulltextRestaurant>.tags: zoom.Lens<A, List<SearchTags>> get() = zoom.compose(this, FulltextRestaurantZoom.tags)

/**
 * From here on the outer focus is itself an Optional, so every composed result is an Optional,
 * including fields that are plain lenses at the restaurant level, such as id and name.
 */
val <A: Any> zoom.Optional<A, FulltextRestaurant>.id: zoom.Optional<A, RestaurantId> get() = zoom.compose(this, FulltextRestaurantZoom.id)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.name: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.name)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.image: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.image)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.minimalOrderPrice: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.minimalOrderPrice)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.deliveryPrice: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.deliveryPrice)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.deliveryDuration: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.deliveryDuration)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.rating: zoom.Optional<A, Float> get() = zoom.compose(this, FulltextRestaurantZoom.rating)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.canPreorder: zoom.Optional<A, Boolean> get() = zoom.compose(this, FulltextRestaurantZoom.canPreorder)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.isOpen: zoom.Optional<A, Boolean> get() = zoom.compose(this, FulltextRestaurantZoom.isOpen)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.opensAt: zoom.Optional<A, java.util.Date> get() = zoom.compose(this, FulltextRestaurantZoom.opensAt)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.deliveryStart: zoom.Optional<A, java.util.Date> get() = zoom.compose(this, FulltextRestaurantZoom.deliveryStart)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.overlay: zoom.Optional<A, String> get() = zoom.compose(this, FulltextRestaurantZoom.overlay)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.action: zoom.Optional<A, Action> get() = zoom.compose(this, FulltextRestaurantZoom.action)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.products: zoom.Optional<A, List<FulltextProduct>> get() = zoom.compose(this, FulltextRestaurantZoom.products)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.cuisines: zoom.Optional<A, List<String>> get() = zoom.compose(this, FulltextRestaurantZoom.cuisines)

val <A: Any> zoom.Optional<A, FulltextRestaurant>.tags: zoom.Optional<A, List<SearchTags>> get() = zoom.compose(this, FulltextRestaurantZoom.tags)

/**
 * Reads the id directly and writes it by asking copy for a restaurant with only id replaced; the
 * other field accessors below follow this same getter and copy pattern.
 */
val FulltextRestaurantZoom.id: zoom.Lens<FulltextRestaurant, RestaurantId> get() = zoom.lens({
	it.id
}, { it, id ->
	it.copy(id = id)
})

val FulltextRestaurantZoom.name: zoom.Lens<FulltextRestaurant, String> get() = zoom.lens({
	it.name
}, { it, name ->
	it.copy(name = name)
})

val FulltextRestaurantZoom.image: zoom.Lens<FulltextRestaurant, String> get() = zoom.lens({
	it.image
}, { it, image ->
	it.copy(image = image)
})

val FulltextRestaurantZoom.minimalOrderPrice: zoom.Lens<FulltextRestaurant, String> get() = zoom.lens({
	it.minimalOrderPrice
}, { it, minimalOrderPrice ->
	it.copy(minimalOrderPrice = minimalOrderPrice)
})

val FulltextRestaurantZoom.deliveryPrice: zoom.Lens<FulltextRestaurant, String> get() = zoom.lens({
	it.deliveryPrice
}, { it, deliveryPrice ->
	it.copy(deliveryPrice = deliveryPrice)
})

/**
 * Built with zoom.optional rather than zoom.lens, which is what makes both composed
 * deliveryDuration accessors above Optionals; the setter still passes the value straight to copy.
 */
val FulltextRestaurantZoom.deliveryDuration: zoom.Optional<FulltextRestaurant, String> get() = zoom.optional({
	it.deliveryDuration
}, { it, deliveryDuration ->
	it.copy(deliveryDuration = deliveryDuration)
})

val FulltextRestaurantZoom.rating: zoom.Lens<FulltextRestaurant, Float> get() = zoom.lens({
	it.rating
}, { it, rating ->
	it.copy(rating = rating)
})

val FulltextRestaurantZoom.canPreorder: zoom.Lens<FulltextRestaurant, Boolean> get() = zoom.lens({
	it.canPreorder
}, { it, canPreorder ->
	it.copy(canPreorder = canPreorder)
})

val FulltextRestaurantZoom.isOpen: zoom.Lens<FulltextRestaurant, Boolean> get() = zoom.lens({
	it.isOpen
}, { it, isOpen ->
	it.copy(isOpen = isOpen)
})

/**
 * opensAt and deliveryStart are the only date fields here, and both are reached through
 * zoom.optional.
 */
val FulltextRestaurantZoom.opensAt: zoom.Optional<FulltextRestaurant, java.util.Date> get() = zoom.optional({
	it.opensAt
}, { it, opensAt ->
	it.copy(opensAt = opensAt)
})

val FulltextRestaurantZoom.deliveryStart: zoom.Optional<FulltextRestaurant, java.util.Date> get() = zoom.optional({
	it.deliveryStart
}, { it, deliveryStart ->
	it.copy(deliveryStart = deliveryStart)
})

val FulltextRestaurantZoom.overlay: zoom.Optional<FulltextRestaurant, String> get() = zoom.optional({
	it.overlay
}, { it, overlay ->
	it.copy(overlay = overlay)
})

val FulltextRestaurantZoom.action: zoom.Optional<FulltextRestaurant, Action> get() = zoom.optional({
	it.action
}, { it, action ->
	it.copy(action = action)
})

/**
 * The setter replaces the whole product list, since this lens focuses on the list and not on
 * single elements; to change one product a caller builds a new list and passes it here.
 */
val FulltextRestaurantZoom.products: zoom.Lens<FulltextRestaurant, List<FulltextProduct>> get() = zoom.lens({
	it.products
}, { it, products ->
	it.copy(products = products)
})

val FulltextRestaurantZoom.cuisines: zoom.Lens<FulltextRestaurant, List<String>> get() = zoom.lens({
	it.cuisines
}, { it, cuisines ->
	it.copy(cuisines = cuisines)
})

/**
 * tags, like products and cuisines, is a plain lens on a whole list, so writing it swaps the
 * entire list in one copy.
 */
val FulltextRestaurantZoom.tags: zoom.Lens<FulltextRestaurant, List<SearchTags>> get() = zoom.lens({
	it.tags
}, { it, tags ->
	it.copy(tags = tags)
})
