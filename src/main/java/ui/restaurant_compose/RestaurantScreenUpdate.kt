/*
 * Turns a pair of restaurant and groceries states into the detail screen value. The restaurant
 * state is checked first: a failure shows its message, loading shows RestaurantLoading, and null
 * leaves the value untouched. Services of type Restaurant are shown without groceries. Any other
 * type depends on groceries, which are grouped by category, shown as an error, or replaced by
 * partial content. The first time groceries are missing and no filter is active, this update sends
 * the LoadGroceries message itself, so it both reads state and starts the load that fills it.
 */
package ui.restaurant_compose

import android.content.Context

import androidx.compose.runtime.ProduceStateScope

import api.BistroError

import app.send
import app.state

import common.getMessage

import core.RestaurantMsg

import functional.State

import gr.Paging

import kotlin.Pair

import model.GroceriesPageResult
import model.GroceryFilter
import model.Order
import model.Restaurant
import model.RestaurantLocality
import model.ServiceType

class RestaurantScreenUpdate(
    private val produceState: ProduceStateScope<RestaurantDetailScreen>,
    private val locality: RestaurantLocality,
    private val order: Order?,
    private val context: Context,
) : suspend (Pair<State<BistroError, Restaurant>?, State<BistroError, Paging<GroceriesPageResult>>?>) -> Unit {

    /**
     * Runs once per emitted pair. Every branch assigns produceState.value once, except a null
     * restaurant state.
     */
    override suspend fun invoke(p: Pair<State<BistroError, Restaurant>?, State<BistroError, Paging<GroceriesPageResult>>?>) {

        // Either state may be null when app state has no entry for it yet.
        val (restaurantState, groceriesState) = p

        when (restaurantState) {
            is State.Failure -> produceState.value =
                RestaurantDetailScreen.UnableToLoadData(restaurantState.value.getMessage(context))
            is State.Loading ->
                produceState.value = RestaurantDetailScreen.RestaurantLoading
            is State.Content -> produceState.value =
                if (restaurantState.value.type == ServiceType.Restaurant) {
                    // Restaurant-type services never look at groceriesState, so this code never
                    // requests groceries for them.
                    RestaurantDetailScreen.RestaurantContent(
                        wrapper = ContentWrapper.ContentRestaurant(
                            restaurant = restaurantState.value,
                            locality = locality,
                        ),
                        order = order,
                    )
                } else {
                    when (groceriesState) {
                        is State.Content -> {
                            // Keys the page's groceries by product categoryId. For example, items
                            // in categories 3, 3 and 7 give {3: two items, 7: one item}, and that
                            // map goes with the restaurant's categories to
                            // mapGroceriesToCategories.
                            val groceriesMap =
                                groceriesState.value.items.groceries.groupBy { it.product.categoryId }
                            // scrollDown is true only when the page asks for it and holds at least
                            // one grocery, so an empty page never requests a scroll.
                            RestaurantDetailScreen.RestaurantContent(
                                wrapper = ContentWrapper.ContentGrocery(
                                    restaurant = restaurantState.value,
                                    locality = locality,
                                    filter = groceriesState.value.items.filter,
                                    groceries = mapGroceriesToCategories(
                                            groceries = groceriesMap,
                                            gCategories = restaurantState.value.categories,
                                        ).uiElements(),
                                    nextPage = groceriesState.value.next,
                                    scrollDown = groceriesState.value.items.scrollDown && groceriesState.value.items.groceries.isNotEmpty(),
                                ),
                                order = order,
                            )
                        }
                        is State.Failure -> {
                            // A groceries failure replaces the whole screen with the error, even
                            // though the restaurant itself loaded.
                            RestaurantDetailScreen.UnableToLoadData(
                                groceriesState.value.getMessage(context)
                            )
                        }
                        is State.Loading, null -> {
                            // Only a missing groceries state sends a load, so repeated Loading
                            // emissions send nothing further. A category already chosen means a
                            // reset's passing null, whose own load follows.
                            if (groceriesState == null && state.value().groceriesActiveFilter[restaurantState.value.id] == null) {
                                // A restaurant with no categories falls back to category ID 0.
                                val pageFilter = GroceryFilter.PageFilter(
                                    categoryID = restaurantState.value.categories.firstOrNull()?.id ?: 0L
                                )
                                // Uses Reset.Only, whereas ChangeGroceryCategoryCallback uses
                                // Reset.Scroll for a category change.
                                RestaurantMsg.LoadGroceries(
                                    id = restaurantState.value.id,
                                    filter = pageFilter,
                                    resetPaging = RestaurantMsg.LoadGroceries.Reset.Only,
                                ).run(::send)
                            }

                            // Until groceries arrive, the restaurant is shown as partial content
                            // rather than a loading screen.
                            RestaurantDetailScreen.RestaurantContent(
                                wrapper = ContentWrapper.ContentPartial(
                                    restaurant = restaurantState.value,
                                    locality = locality,
                                ),
                                order = order,
                            )
                        }
                    }
                }
            // A missing restaurant state keeps whatever value was produced before.
            null -> {}
        }
    }
}
