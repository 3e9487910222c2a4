/*
 * Turns each core.Msg into state changes and server requests on the StateHolder. Lists are kept in
 * maps keyed by filter and locality, so the data of one filter survives switching to another.
 * loadPages and the append functions build a list page by page from scroll ids, and
 * reloadOnScrollExpired restarts a list whose scroll id the server no longer accepts. Single
 * answers go through loadOrUpdate under a lens into AppState. Tip sending, notification saving and
 * DSA reports set a running state first and drop a second request until the first ends. The
 * remaining messages change only local state.
 */
package core

import api.Api
import api.ApiRest
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import api.params
import api.parseForYouSection
import api.parseNotificationSettings
import api.toCuisineFromSearch
import api.toDailyMenuResult
import api.toFulltextProducts
import api.toSearchResult
import api.toSearchResultRestaurantWrapper
import app.AppState
import app.S
import app.cuisinesWithPromos
import app.dailyMenu
import app.dsaReasons
import app.dsaReport
import app.filtersCount
import app.filters
import app.forYouSectionItems
import app.localityFromName
import app.localitySuggestions
import app.locationFromGPS
import app.logoutUser
import app.notificationSettings
import app.order
import app.restaurantDeliveryTimes
import app.restaurants
import app.saveGeneralSettings
import app.searchDsaProducts
import app.searchProduct
import app.searchRestaurant
import app.send
import app.sendingTip
import app.sendingTipLocation
import app.updateApplication
import app.upsellCuisineFilter
import core.model.DsaReport
import core.model.SearchKey
import core.model.parseDsaCategories
import core.model.parseDsaReport
import core.model.parseProductSearchResult
import functional.Result
import functional.State
import functional.Update
import functional.toState
import functional.toUpdate
import functional.value
import gr.Paging
import gr.StateHolder
import gr.loadOrUpdate
import gr.loadWithPagingId
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.NotificationSettingsInput
import model.RestaurantId
import model.SearchFilter
import model.SearchResults
import model.SearchType
import model.UpsellCuisine
import model.UpsellCuisineFilter
import sk.evlenex.bistro.bistroapi.JsonBuilder
import zoom.Lens
import zoom.at
import zoom.modify
import zoom.rem

/**
 * Handles core.Msg: the restaurant list, search, filters, localities, tips, "for you", notification
 * settings, push registration, DSA reports and the local dialog and upsell switches. The list,
 * search and filter requests are REST (GET query pairs), the rest JSON-RPC.
 */
suspend fun StateHolder.updateMain(msg: Msg, call: Api, rest: ApiRest) {
    // Requests run in the order written: where a branch emits state first, a later state() call in
    // that branch reads the new state.
    when (msg) {
        is Msg.LoadRestaurants ->
            loadRestaurants(state().filter, state().searchLocality.locality, rest, refresh = true)
        is Msg.LoadRestaurantsWithFilter -> loadRestaurantsWithFilter(msg.locality, msg.filterParameters, rest)
        is Msg.LoadRestaurantsWithFilterWithoutLocality -> {
            // The link names the locality by text; its first suggestion becomes the search locality.
            val found = msg.locality?.let {
                // Without a locality text no request is made and found stays null, so the current
                // search locality is used.
                call("autocomplete_locality", params(it), SearchLocalitiesParser)
            }
            (found as? Result.Success)?.value?.firstOrNull()?.let { locality ->
                emitState { it.copy(searchLocality = locality) }
            }
            // state() is read again after the possible emit, so the first suggestion, when one
            // came, is the locality searched; a failed or empty autocomplete keeps the old one.
            loadRestaurantsWithFilter(state().searchLocality.locality, msg.filterParameters, rest)
        }
        is Msg.ChangeFilter -> {
            // loadList gets the filter directly, but later lookups such as LoadFilters read it
            // from state, so it is stored first.
            emitState { it.copy(filter = msg.filter) }
            // refresh is false: a list already held or loading for this filter and locality is
            // kept, not fetched again.
            loadList(msg.filter, state().searchLocality, rest)
        }
        is Msg.ChangeLocality -> {
            // Same order as ChangeFilter: the locality is stored first, then the list for it is
            // loaded without refresh.
            emitState { it.copy(searchLocality = msg.address) }
            loadList(state().filter, msg.address, rest)
        }
        is Msg.OpenTopRestaurants ->
            emitState(S.restaurants.at(msg.filter to msg.locality).value.modify {
                it.copy(items = it.items.copy(topRestaurantsIsOpen = true))
            })
        is Msg.LoadFilters -> {
            val filter = state().filter
            val locality = state().searchLocality.locality
            // Filters are cached per filter and locality pair; the server gets the filter's own
            // query pairs plus the locality's.
            loadOrUpdate(S.filters.at(filter to locality)) {
                rest("shops/filters", filter.paramsForServer() + locality.toRestParam(), FilterParser)
            }
        }
        is Msg.LoadRestaurantCountForFilter -> {
            val locality = state().searchLocality.locality
            // Keyed by the message's filter, which need not be the current one; the current
            // locality is used.
            loadOrUpdate(S.filtersCount.at(msg.filter to locality)) {
                rest("shops/count", msg.filter.paramsForServer() + locality.toRestParam(), TotalShopsCount)
            }
        }
        is Msg.LoadCuisinesAndPromos -> {
            val locality = state().searchLocality.locality
            loadOrUpdate(S.cuisinesWithPromos.at(locality)) {
                // Same endpoint as LoadFilters, but with only the locality and a fixed pageSize of
                // 50, cached per locality alone.
                rest("shops/filters", listOf("pageSize" to "50") + locality.toRestParam(), ::toCuisineFromSearch)
            }
        }
        is Msg.SearchFulltextRestaurants -> searchRestaurants(msg.filter, state().searchLocality, msg.refresh, rest)
        is Msg.SearchFulltextProducts -> searchProducts(msg.filter, state().searchLocality, msg.refresh, rest)
        is Msg.LoadRestaurantsWithDailyMenu -> {
            val locality = state().searchLocality
            // Daily menus are keyed by filter and the whole DeliveryLocality; an expired scroll id
            // resends this message with refresh true, so the entry is dropped and paged again.
            loadPages(S.dailyMenu, msg.filter to locality, msg.refresh, ::appendDailyMenu, { it.scrollId }) { id ->
                rest("shops/dailyMenu", msg.filter.paramsForServer() + locality.locality.toRestParam() + scrollIdParam(id), ::toDailyMenuResult)
                    .reloadOnScrollExpired(Msg.LoadRestaurantsWithDailyMenu(msg.filter, true))
            }
        }
        is Msg.LoadRestaurantDeliveryTimes -> loadDeliveryTimes(listOf(msg.restaurantId), call)
        is Msg.LoadRestaurantsDeliveryTimes -> {
            // The times are asked for the restaurants of the list on screen.
            val list = state().restaurants[state().filter to state().searchLocality.locality]
            // Until the list has content nothing is requested.
            if (list is State.Content) {
                val shown = list.value.items.restaurants
                // Top restaurants and the rest can overlap, so ids are made distinct: tops [1, 2]
                // and items [2, 3] ask for [1, 2, 3]. That id list is also the cache key.
                loadDeliveryTimes((shown.topRestaurants + shown.items).map { it.id }.distinct(), call)
            }
        }
        is Msg.LoadLocalitySuggestions -> loadOrUpdate(S.localitySuggestions.at(msg.entry to msg.onlyMunicipality)) {
            // The flag picks both endpoint and parser and is part of the key, so the same text can
            // hold a municipality answer and a full answer at once.
            if (msg.onlyMunicipality) call("autocomplete_municipality", params(msg.entry), OnlyCityLocalitiesParser)
            else call("autocomplete_locality", params(msg.entry), SearchLocalitiesParser)
        }
        is Msg.LoadLocalityForAddress -> loadOrUpdate(S.localityFromName) {
            // One slot without a key: a new address overwrites the previous answer.
            call("autocomplete_address", params(msg.city, msg.street), ResultLocalityParser)
        }
        is Msg.LocationFromGPS -> loadOrUpdate(S.locationFromGPS.at(msg.latLon)) {
            // Cached per coordinate pair; latitude and longitude go as two parameters.
            call("autocomplete_gps", params(msg.latLon.lat, msg.latLon.lon), ResultLocalityParser)
        }
        is Msg.RestaurantTipLocation -> {
            // There is no guard here; each result overwrites sendingTipLocation.
            emitState(S.sendingTipLocation % State.Loading)
            val result = call("tip_getLocation", params(msg.location.toParam()), ResultLocalityParser)
            emitState(S.sendingTipLocation % result.toState())
        }
        is Msg.SendRestaurantTip -> {
            // One tip at a time; repeated taps while it is sent are dropped.
            if (state().sendingTip is Update.Running) return
            // Running is set before the call, so the guard above drops taps that arrive meanwhile.
            emitState(S.sendingTip, Update.Running)
            // The answer's body is ignored; only success or failure reaches sendingTip.
            val result = call(
                "tip_send",
                params(msg.restaurantName, msg.location.toParam(), msg.email, msg.comment)
            ) { }
            emitState(S.sendingTip, result.toUpdate())
        }
        is Msg.LoadForYouSection -> loadOrUpdate(S.forYouSectionItems) {
            call("customer_getForYou", params(state().searchLocality.locality.toParam()), ::parseForYouSection)
        }
        is Msg.LoadNotificationSettings -> loadOrUpdate(S.notificationSettings) {
            call("notifications_getSettings", params(), ::parseNotificationSettings)
        }
        is Msg.SaveNotificationSettings -> saveNotificationSettings(msg.selectedValues, call)
        is Msg.ResetNotificationSettings ->
            emitState { it.copy(notificationSettings = null, saveGeneralSettings = null) }
        is Msg.RegisterPushToken -> {
            // The new token is stored as unsynced before the call, so a failed call leaves synced
            // false.
            emitState { it.copy(pushRegistration = it.pushRegistration.copy(token = msg.token, synced = false)) }
            val result = call("notifications_registerToken", params(msg.token, msg.cartHash?.value), BoolGetterAlt)
            // synced is true only when the call succeeds and its parsed value is true; the token
            // stored above is kept.
            emitState {
                it.copy(pushRegistration = it.pushRegistration.copy(synced = result is Result.Success && result.value))
            }
        }
        is Msg.LoadDsaReasons -> loadOrUpdate(S.dsaReasons.at(msg.type)) {
            // Reasons are cached per report type; the type is sent as its value.
            call("dsa_getReasons", params(msg.type.value), ::parseDsaCategories)
        }
        is Msg.SearchProduct -> loadOrUpdate(S.searchDsaProducts.at(SearchKey(msg.type, msg.query))) {
            // Product searches are cached per type and query pair.
            call("dsa_searchProducts", params(msg.type.value, msg.query), ::parseProductSearchResult)
        }
        is Msg.SendDsaReport -> sendDsaReport(msg.report, call)
        is Msg.ClearDsaReportState -> emitState { it.copy(dsaReport = null) }
        is Msg.UpdateApplication -> emitState(S.updateApplication, msg.text)
        is Msg.UpdateApplicationClean -> emitState { it.copy(updateApplication = null) }
        // Opens the update dialog without a server message.
        is Msg.UpdateDialog -> emitState(S.updateApplication, "")
        is Msg.LogoutUserDialog -> emitState(S.logoutUser, msg.data)
        is Msg.UpsellCousineAddFilter -> emitState(S.upsellCuisineFilter, UpsellCuisineFilter(msg.name))
        is Msg.UpsellCousineRemoveFilters -> emitState(S.upsellCuisineFilter, UpsellCuisineFilter(null))
        is Msg.UpsellInCartShowItem -> modifyUpsellCuisines { cuisine ->
            cuisine.copy(products = cuisine.products.map {
                // Only the product with the message's id is shown again; all others keep their
                // flag.
                if (it.id == msg.id) it.copy(isHideInCartUpsell = false) else it
            })
        }
        is Msg.UpsellInCartReset -> modifyUpsellCuisines { cuisine ->
            cuisine.copy(products = cuisine.products.map { it.copy(isHideInCartUpsell = true) })
        }
        is Msg.ResetUpsellSwitcherToHide -> modifyUpsellCuisines { it.copy(isHide = true) }
        is Msg.SwitchHideShowCategory -> modifyUpsellCuisines {
            // Toggles only the category whose sefName matches; the rest keep isHide.
            if (it.sefName == msg.categorySefName) it.copy(isHide = !it.isHide) else it
        }
    }
}

/**
 * Loads the list the filter asks for: restaurants without a search, else the restaurant or
 * product search. A list already loaded or loading for this filter and locality is kept.
 */
private suspend fun StateHolder.loadList(filter: SearchFilter, locality: DeliveryLocality, rest: ApiRest) =
    when (filter.search?.type) {
        // A filter without a search lists restaurants under the bare locality key, while both
        // search kinds are keyed by the whole DeliveryLocality.
        null -> loadRestaurants(filter, locality.locality, rest, refresh = false)
        SearchType.restaurant -> searchRestaurants(filter, locality, false, rest)
        SearchType.product -> searchProducts(filter, locality, false, rest)
    }

/**
 * firstPage, when given, stands for the answer to the first request (the deep-link search asks for
 * it before the filter is known).
 */
private suspend fun StateHolder.loadRestaurants(
    filter: SearchFilter,
    locality: DeliveryLocalityKey,
    rest: ApiRest,
    refresh: Boolean,
    firstPage: Result<BistroError, SearchResults.Restaurants>? = null,
) = loadPages(S.restaurants, filter to locality, refresh, ::appendRestaurants, { it.scrollId }) { id ->
    if (id.isEmpty() && firstPage != null) firstPage
    else rest("shops/search", filter.paramsForServer() + locality.toRestParam() + scrollIdParam(id), ::toSearchResult)
        .reloadOnScrollExpired(Msg.LoadRestaurants)
}

/**
 * The deep link's raw filter text is sent as it is; the filter the answer carries becomes the
 * current filter, under which the list is stored and paged on.
 */
private suspend fun StateHolder.loadRestaurantsWithFilter(
    locality: DeliveryLocalityKey,
    filterParameters: String,
    rest: ApiRest
) {
    // The raw filter text goes as an extra argument beside the locality and a pageSize of 50; this
    // request has no scroll id, so it is always a first page.
    val first = rest("shops/search", locality.toRestParam() + ("pageSize" to "50"), ::toSearchResult, filterParameters)
    // A failed first request keeps the current filter.
    val filter = (first as? Result.Success)?.value?.filters ?: state().filter
    emitState { it.copy(filter = filter) }
    // refresh true drops any stored list under that key; loadRestaurants then uses first for the
    // empty scroll id instead of asking again, and requests only later pages.
    loadRestaurants(filter, locality, rest, refresh = true, firstPage = first)
}

/**
 * Results are stored under the filter and the full DeliveryLocality; an expired scroll id resends
 * SearchFulltextRestaurants with refresh true.
 */
private suspend fun StateHolder.searchRestaurants(
    filter: SearchFilter,
    locality: DeliveryLocality,
    refresh: Boolean,
    rest: ApiRest
) = loadPages(S.searchRestaurant, filter to locality, refresh, ::appendSearchRestaurants, { it.scrollId }) { id ->
    rest("shops/search", filter.paramsForServer() + locality.locality.toRestParam() + scrollIdParam(id), ::toSearchResultRestaurantWrapper)
        .reloadOnScrollExpired(Msg.SearchFulltextRestaurants(filter, true))
}

/**
 * Same paging as searchRestaurants, but against products/search and kept in searchProduct.
 */
private suspend fun StateHolder.searchProducts(
    filter: SearchFilter,
    locality: DeliveryLocality,
    refresh: Boolean,
    rest: ApiRest
) = loadPages(S.searchProduct, filter to locality, refresh, ::appendSearchProducts, { it.scrollId }) { id ->
    rest("products/search", filter.paramsForServer() + locality.locality.toRestParam() + scrollIdParam(id), ::toFulltextProducts)
        .reloadOnScrollExpired(Msg.SearchFulltextProducts(filter, true))
}

/**
 * Pages one entry of a map of lists by scroll id. Without refresh a loaded or loading entry is
 * kept; otherwise the entry is dropped and loaded again from the first page (a failed one too).
 */
private suspend fun <K, A> StateHolder.loadPages(
    lens: Lens<AppState, Map<K, State<BistroError, Paging<A>>>>,
    key: K,
    refresh: Boolean,
    append: (A?, A) -> A,
    nextId: (A) -> String?,
    http: suspend (String) -> Result<BistroError, A>
) {
    // The key's current entry decides: Loading returns, Content returns unless refresh is set, and
    // anything else, absent or failed, is loaded again.
    val current = lens.get(state())[key]
    if (current is State.Loading || (current is State.Content && !refresh)) return
    // The entry is removed first, so paging starts from nothing instead of appending to old items.
    emitState(lens.modify { it - key })
    // The empty string is the first page's scroll id, which scrollIdParam turns into no parameter;
    // nextId takes each page's scrollId for the next request, and append merges the page in.
    loadWithPagingId(lens.at(key), nextId, append, "", http)
}

/**
 * For example, "" gives no pair, while "x1" gives [("scrollId", "x1")].
 */
private fun scrollIdParam(id: String): List<Pair<String, String>> =
    if (id.isEmpty()) emptyList() else listOf("scrollId" to id)

/**
 * An expired scroll id (208 or 209) restarts the list with the given message.
 */
private fun <A> Result<BistroError, A>.reloadOnScrollExpired(reload: Msg): Result<BistroError, A> = also {
    // also hands the result back unchanged; the reload is only queued with send, and the failure
    // still reaches the pager.
    if (it is Result.Failure && it.value.isErrorCode(ErrorCodes.scrollIdExpired, ErrorCodes.expiredScrollID)) {
        send(reload)
    }
}

/**
 * The first page (prev null) is taken whole; later pages only add their items and bring the newest
 * scrollId, so the other fields stay as the first page had them. For example, 20 items plus 20
 * give 40.
 */
private fun appendRestaurants(prev: SearchResults.Restaurants?, page: SearchResults.Restaurants) =
    prev?.copy(
        restaurants = prev.restaurants.copy(items = prev.restaurants.items + page.restaurants.items),
        scrollId = page.scrollId
    ) ?: page

/**
 * Same merge as appendRestaurants, for restaurant search pages.
 */
private fun appendSearchRestaurants(
    prev: SearchResults.SearchRestaurantsWrapper?,
    page: SearchResults.SearchRestaurantsWrapper
) = prev?.copy(
    restaurants = prev.restaurants.copy(items = prev.restaurants.items + page.restaurants.items),
    scrollId = page.scrollId
) ?: page

/**
 * Same merge, for product search pages.
 */
private fun appendSearchProducts(
    prev: SearchResults.SearchProductsWrapper?,
    page: SearchResults.SearchProductsWrapper
) = prev?.copy(
    restaurants = prev.restaurants.copy(items = prev.restaurants.items + page.restaurants.items),
    scrollId = page.scrollId
) ?: page

/**
 * Same merge, for daily menu pages.
 */
private fun appendDailyMenu(prev: SearchResults.DailyMenu?, page: SearchResults.DailyMenu) =
    prev?.copy(
        restaurants = prev.restaurants.copy(items = prev.restaurants.items + page.restaurants.items),
        scrollId = page.scrollId
    ) ?: page

/**
 * The key is only the id list; the locality sent is the current search locality.
 */
private suspend fun StateHolder.loadDeliveryTimes(ids: List<RestaurantId>, call: Api) =
    loadOrUpdate(S.restaurantDeliveryTimes.at(ids)) {
        call(
            "restaurant_getDeliveryTimes",
            params(ids.map { it.id }, state().searchLocality.locality.toParam()),
            RestaurantDeliveryTimesParser
        )
    }

/**
 * Checkboxes are sent as true or false, selects and sliders as their selected value; info rows
 * carry nothing to save.
 */
private suspend fun StateHolder.saveNotificationSettings(values: List<NotificationSettingsInput>, call: Api) {
    // While a save is Loading, later saves return without a request.
    if (state().saveGeneralSettings is State.Loading) return
    emitState(S.saveGeneralSettings % State.Loading)
    // Each input adds one name and value pair; the built object is sent as a single JSON string
    // parameter.
    val selected = JsonBuilder().apply {
        values.forEach { input ->
            when (input) {
                is NotificationSettingsInput.Checkbox -> input.name .. input.selected
                is NotificationSettingsInput.Select -> input.name .. input.selected
                is NotificationSettingsInput.Slider -> input.name .. input.selected
                is NotificationSettingsInput.None -> Unit
            }
        }
    }.toString()
    // The answer is parsed as settings and stored as the save's state.
    val result = call("notifications_saveSettings", params(selected), ::parseNotificationSettings)
    emitState(S.saveGeneralSettings % result.toState())
}

private suspend fun StateHolder.sendDsaReport(report: DsaReport, call: Api) {
    // One report at a time; Loading blocks a second send.
    if (state().dsaReport is State.Loading) return
    emitState(S.dsaReport % State.Loading)
    // The report fields go as one JSON string, with the category's value sent as refType.
    val data = JsonBuilder().apply {
        "refType" .. report.idCategory.value
        "idReason" .. report.idReason.value
        "refId" .. report.refId
        "info" .. report.info
        "name" .. report.name
        "email" .. report.email
    }.toString()
    // The recaptcha token travels as a separate second parameter, outside the JSON.
    val result = call("dsa_report", params(data, report.recaptchaToken), ::parseDsaReport)
    emitState(S.dsaReport % result.toState())
}

/**
 * The upsell cuisines live on the order's restaurant; without an order nothing changes.
 */
private fun StateHolder.modifyUpsellCuisines(f: (UpsellCuisine) -> UpsellCuisine) =
    emitState(S.order.modify { order ->
        order.copy(
            restaurant = order.restaurant.copy(
                upsellCuisines = order.restaurant.upsellCuisines?.let { it.copy(cuisines = it.cuisines.map(f)) }
            )
        )
    })
