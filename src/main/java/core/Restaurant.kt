/*
 * Routes restaurant messages to either direct edits of AppState through emitState or to API loads
 * whose results go back through the S lenses. Restaurant details and compensation use the same
 * pattern: they check for State.Loading, write Loading, call the Api and store result.toState().
 * The smaller lookups hand that work to loadOrUpdate. Grocery listing and grocery search build
 * pages with loadWithPagingId, and their state is keyed per restaurant or per restaurant and
 * query.
 */
package core

import api.Api
import api.BistroError
import api.params
import api.parseDeliveryLocalities
import api.toAdditions
import api.toProductAdditionalInfo
import api.toRatings
import api.toRestaurant
import app.AppState
import app.S
import app.additions
import app.deliverySuggestions
import app.groceries
import app.groceriesSearch
import app.productAdditionalInfo
import app.restaurant
import app.restaurantCompensation
import app.restaurantRatings
import functional.Result
import functional.State
import functional.get
import functional.rem
import functional.toState
import gr.Paging
import gr.StateHolder
import gr.loadOrUpdate
import gr.loadWithPagingId
import java.util.Date
import model.FoodId
import model.GroceriesPageResult
import model.GroceriesPageSearchResult
import model.GroceryFilter
import model.RestaurantId
import model.RestaurantLocality
import zoom.Optional
import zoom.at
import zoom.rem

/**
 * Any message without a branch here falls into the else case and changes nothing.
 */
internal suspend fun StateHolder.updateRestaurant(msg: RestaurantMsg, call: Api) {
    when (msg) {
        is RestaurantMsg.LoadRestaurant -> loadRestaurant(this, msg, call)
        is RestaurantMsg.LoadAdditions -> loadAdditions(this, msg, call)
        is RestaurantMsg.ResetAdditions -> emitState { it.copy(additions = it.additions - (msg.id to msg.food)) }
        is RestaurantMsg.LoadDeliverySuggestions -> loadRestaurantDeliverySuggestions(this, msg, call)
        is RestaurantMsg.LoadRestaurantReviews -> loadRestaurantReview(this, msg, call)
        is RestaurantMsg.PreorderDialogSeen -> emitState { it.copy(preorderDialog = it.preorderDialog + (msg.id to Date())) }
        is RestaurantMsg.LoadCompensation -> loadCompensation(this, msg, call)
        is RestaurantMsg.LoadCompensationReset -> emitState { it.copy(restaurantCompensation = null) }
        is RestaurantMsg.PreorderDialogReset -> emitState { it.copy(preorderDialog = emptyMap()) }
        is RestaurantMsg.LoadGroceries -> {
            val groceryState = state().groceries[msg.id]
            // A grocery load already in flight for this restaurant is skipped, so repeated
            // triggers cannot start parallel page requests or merge pages twice.
            if (groceryState !is State.Loading) {
                emitState {
                    // The active category is recorded before loading, so ClearDetail can later
                    // remove it together with the pages.
                    it.copy(groceriesActiveFilter = it.groceriesActiveFilter + (msg.id to msg.filter.categoryID))
                }
                // Either reset kind drops the stored pages so paging starts over from the first
                // page.
                if (msg.resetPaging != null) {
                    // this also takes care of Error state
                    emitState { it.copy(groceries = it.groceries - msg.id) }
                }
                // The scrollDown flag is true only for Reset.Scroll, and it is kept only on that
                // fresh first page.
                loadGroceries(
                    this,
                    S.groceries.at(msg.id),
                    msg.id,
                    msg.filter,
                    msg.resetPaging == RestaurantMsg.LoadGroceries.Reset.Scroll,
                    call
                )
            }
        }
        is RestaurantMsg.SearchGroceries -> searchGroceries(
            this,
            S.groceriesSearch.at(msg.id to msg.query),
            msg.id,
            GroceryFilter.SearchFilter(msg.query),
            call
        )
        is RestaurantMsg.ClearSearch -> emitState { it.copy(groceriesSearch = emptyMap()) }
        is RestaurantMsg.ClearDetail -> emitState {
            it.copy(
                groceries = it.groceries - msg.id,
                groceriesActiveFilter = it.groceriesActiveFilter - msg.id
            )
        }
        is RestaurantMsg.LoadAdditionalData -> loadProductInfo(this, msg.id, call)
        else -> Unit
    }
}

private suspend fun loadRestaurant(
    holder: StateHolder,
    msg: RestaurantMsg.LoadRestaurant,
    api: Api
) {
    // Restaurant state is keyed by the pair of id and locality, so the same restaurant can be
    // cached separately for different localities.
    val state = holder.state().restaurant[msg.id to msg.locality]
    if (state !is State.Loading) {
        // Loading is written before the suspending call so that a second message for the same key
        // stops at the check above.
        holder.emitState(S.restaurant[msg.id to msg.locality] % State.Loading)
        val setter = S.restaurant[msg.id to msg.locality]
        // An Unknown locality sends null. A Takeaway sends its locality only when isTakeaway is
        // not true, and sends null otherwise.
        val result = api(
            "restaurant_getRestaurant",
            params(msg.id.sefName.value, when (val locality = msg.locality) {
                is RestaurantLocality.Unknown -> null
                is RestaurantLocality.Locality -> locality.locality.locality.toParam()
                is RestaurantLocality.Takeaway -> locality.locality?.takeIf { it.isTakeaway != true }?.locality?.toParam()
            }),
            ::toRestaurant
        )
        holder.emitState(setter % result.toState())
    }
}

private suspend fun loadGroceries(
    holder: StateHolder,
    getSet: Optional<AppState, State<BistroError, Paging<GroceriesPageResult>>>,
    id: RestaurantId,
    filter: GroceryFilter.PageFilter,
    scrollDown: Boolean,
    api: Api
) {
    // The first page is stored as it arrives with the caller's scrollDown. Each later page appends
    // its groceries to the earlier ones, takes the new nextPage and clears scrollDown. Pages are
    // requested 50 at a time, starting from the filter's scrollId.
    holder.loadWithPagingId(
        getSet,
        { it.nextPage },
        { prevPage: GroceriesPageResult?, newPage: GroceriesPageResult ->
            prevPage?.copy(
                nextPage = newPage.nextPage,
                groceries = prevPage.groceries + newPage.groceries,
                scrollDown = false
            ) ?: newPage.copy(scrollDown = scrollDown)
        },
        filter.scrollId.orEmpty()
    ) { pageId ->
        api(
            "restaurant_getProducts",
            params(id.sefName.value, filter.asParams, pageId, 50),
            groceriesPageParser(filter)
        )
    }
}

private suspend fun searchGroceries(
    holder: StateHolder,
    getSet: Optional<AppState, State<BistroError, Paging<GroceriesPageSearchResult>>>,
    id: RestaurantId,
    filter: GroceryFilter.SearchFilter,
    api: Api
) {
    // Results are stored under the restaurant and query pair, so each query pages on its own until
    // ClearSearch empties the whole map.
    holder.loadWithPagingId(
        getSet,
        searchPageId,
        searchPageMerger,
        filter.scrollId.orEmpty()
    ) { pageId ->
        api(
            "restaurant_getProducts",
            params(id.sefName.value, filter.asParams, pageId, 50),
            searchPageParser(filter)
        )
    }
}

private suspend fun loadProductInfo(holder: StateHolder, productId: FoodId, api: Api) {
    holder.loadOrUpdate(S.productAdditionalInfo.at(productId)) {
        api("restaurant_getProductAdditionalInfo", params(productId.value), ::toProductAdditionalInfo)
    }
}

private suspend fun loadAdditions(holder: StateHolder, msg: RestaurantMsg.LoadAdditions, api: Api) {
    holder.loadOrUpdate(S.additions[msg.id to msg.food]) {
        api("restaurant_getProductAttributes", params(msg.id.id, msg.food.value), ::toAdditions)
    }
}

private suspend fun loadRestaurantDeliverySuggestions(
    holder: StateHolder,
    msg: RestaurantMsg.LoadDeliverySuggestions,
    api: Api
) {
    // Suggestions are cached per restaurant and typed entry. A sefName equal to "-1" is sent as
    // null instead of as a restaurant.
    holder.loadOrUpdate(S.deliverySuggestions[msg.id to msg.entry]) {
        val restaurant = msg.id.sefName.value
        api("autocomplete_orderable", params(msg.entry, restaurant.takeIf { it != "-1" }), ::parseDeliveryLocalities)
    }
}

private suspend fun loadRestaurantReview(
    holder: StateHolder,
    msg: RestaurantMsg.LoadRestaurantReviews,
    api: Api
) {
    holder.loadOrUpdate(S.restaurantRatings[msg.id]) {
        // Ratings are parsed with the restaurant's data, so the restaurant is fetched first with
        // no locality. A failure there is returned unchanged, and the ratings call is never made.
        when (val result = api("restaurant_getRestaurant", params(msg.id.sefName.value, null), ::toRestaurant)) {
            is Result.Failure -> result
            is Result.Success -> api("restaurant_getRatings", params(msg.id.sefName.value, msg.id.id), ::toRatings % result.value)
        }
    }
}

private suspend fun loadCompensation(
    holder: StateHolder,
    msg: RestaurantMsg.LoadCompensation,
    api: Api
) {
    // Compensation has one unkeyed slot, so only one code can be loading at a time and a new
    // result replaces the previous one.
    val state = holder.state().restaurantCompensation
    if (state !is State.Loading) {
        holder.emitState(S.restaurantCompensation % State.Loading)
        val setter = S.restaurantCompensation
        val result = api(
            "customer_acquireCompensation",
            params(msg.compensationCode),
            compensationParser
        )
        holder.emitState(setter % result.toState())
    }
}
