/*
 * Builds lenses that read and replace each of the three SearchRestaurants fields, and replacement
 * goes through data-class copy so the original value is left unchanged. The first three functions
 * extend the SearchRestaurantsZoom object. The other six compose those base lenses onto an
 * existing Lens or Optional whose target is SearchRestaurants, so a field can be reached from a
 * larger outer value A. The JvmName annotation keeps the Java facade class named
 * SearchRestaurantsZoomKt rather than SearchRestaurantsZoomKtKt, which is the default derived from
 * this file name.
 */
@file:JvmName("SearchRestaurantsZoomKt")

package model

import api.BistroError
import functional.Update
import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens

fun SearchRestaurantsZoom.getUpdate(): Lens<SearchRestaurants, Update<BistroError>> = lens({it.update}, {a, b -> a.copy(update = b)})
fun SearchRestaurantsZoom.getItems(): Lens<SearchRestaurants, List<SearchResultRestaurant>> = lens({it.items}, {a, b -> a.copy(items = b)})
fun SearchRestaurantsZoom.getTopRestaurants(): Lens<SearchRestaurants, List<SearchResultRestaurant>> = lens({it.topRestaurants}, {a, b -> a.copy(topRestaurants = b)})
/**
 * A Lens composed with a Lens gives a Lens, so when the outer lens always finds the
 * SearchRestaurants, so does the composed path.
 */
fun<A> Lens<A, SearchRestaurants>.getUpdate(): Lens<A, Update<BistroError>> = compose(SearchRestaurantsZoom.getUpdate())
fun<A> Lens<A, SearchRestaurants>.getItems(): Lens<A, List<SearchResultRestaurant>> = compose(SearchRestaurantsZoom.getItems())
fun<A> Lens<A, SearchRestaurants>.getTopRestaurants(): Lens<A, List<SearchResultRestaurant>> = compose(SearchRestaurantsZoom.getTopRestaurants())
/**
 * Starting from an Optional keeps the result Optional: if the outer path finds no
 * SearchRestaurants, the composed one finds no field either.
 */
fun<A> Optional<A, SearchRestaurants>.getUpdate(): Optional<A, Update<BistroError>> = compose(SearchRestaurantsZoom.getUpdate())
fun<A> Optional<A, SearchRestaurants>.getItems(): Optional<A, List<SearchResultRestaurant>> = compose(SearchRestaurantsZoom.getItems())
fun<A> Optional<A, SearchRestaurants>.getTopRestaurants(): Optional<A, List<SearchResultRestaurant>> = compose(SearchRestaurantsZoom.getTopRestaurants())
