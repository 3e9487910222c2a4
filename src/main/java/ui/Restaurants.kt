package ui

import androidx.recyclerview.widget.LinearLayoutManager
import api.BistroError
import app.S
import app.dailyMenu
import app.filter
import app.flow
import app.order
import app.restaurants
import app.searchProduct
import app.searchRestaurant
import app.searchLocality
import app.send
import app.state
import com.google.android.material.chip.Chip
import common.ListItemVB
import common.RecyclerAdapter
import common.RecyclerListViewWithoutDecoration
import common.RestoreGridLayoutManager
import common.RestoreLinearLayoutManager
import common.attachedScope
import common.bind
import common.debounceClick
import common.getMessage
import common.getString
import common.isTablet
import common.item
import common.latest
import common.setString
import common.textChanges
import common.visibleIf
import core.Msg
import functional.State
import functional.get
import gr.NextPage
import gr.Paging
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import model.Banner
import model.Cart
import model.DeliveryLocality
import model.FilterItem
import model.FulltextProduct
import model.MerchandiseType
import model.RestaurantId
import model.Search
import model.SearchBanner
import model.SearchFilter
import model.SearchResultRestaurant
import model.SearchResults
import model.SearchType
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.HomeBistroBinding
import ui.common.load
import ui.restaurant.startLocalityPickerActivity
import ui.search.startFilterNew

/**
 * The cuisine whose restaurants are listed with their daily menus.
 */
internal const val DAILY_MENU_CUISINE = "denne-menu"

/**
 * Loads the list the restaurants tab shows for the current filter: a product or restaurant search,
 * the daily menus, or the restaurants. With refresh a list already loaded is loaded again.
 */
fun refreshMainScreen(refresh: Boolean = false) {
    val filter = state.value().filter
    when {
        filter.search?.type == SearchType.product -> send(Msg.SearchFulltextProducts(filter, refresh))
        filter.search?.type == SearchType.restaurant -> send(Msg.SearchFulltextRestaurants(filter, refresh))
        filter.selectedCuisine()?.id == DAILY_MENU_CUISINE -> send(Msg.LoadRestaurantsWithDailyMenu(filter, refresh))
        else -> send(Msg.LoadRestaurants)
    }
}

/**
 * The list refreshMainScreen loads for this filter and locality, with the cart beside it.
 */
internal fun homeScreenContentObservable(locality: DeliveryLocality, cart: Cart?, filter: SearchFilter): Flow<HomeScreenContent> {
    val result: Flow<State<BistroError, Paging<out SearchResults>>?> = when {
        filter.search?.type == SearchType.product -> S.searchProduct[filter to locality].flow
        filter.search?.type == SearchType.restaurant -> S.searchRestaurant[filter to locality].flow
        filter.selectedCuisine()?.id == DAILY_MENU_CUISINE -> S.dailyMenu[filter to locality].flow
        else -> S.restaurants[filter to locality.locality].flow
    }
    return flow { result.collect(HomeScreenContentCollector(this, filter, locality, cart)) }
}

/**
 * The restaurants tab: locality, search, cuisines and filter in the toolbar, the list below.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal fun HomeBistroBinding.restaurantsView() {
    // Tablets show the cards two in a row.
    val recyclerLayoutManager: LinearLayoutManager =
        if (root.isTablet()) RestoreGridLayoutManager(root.context).also {
            RestaurantsHomeGridSpans(this)(it)
            homeRecycler.setLayoutManager(it)
        } else homeRecycler.layoutManager

    state.value().filter.search?.let { search ->
        searchEditText.setString(search.query)
        selector.check(if (search.type == SearchType.product) R.id.product else R.id.restaurant)
    }
    selector.addOnButtonCheckedListener { _, _, isChecked -> if (isChecked) search(searchEditText.getString()) }
    searchEditTextClear.setOnClickListener { searchEditText.setString("") }
    remove.setOnClickListener { searchEditText.setString("") }

    location.debounceClick { root.startLocalityPickerActivity(false) }
    location2.debounceClick { root.startLocalityPickerActivity(false) }
    filterButton.debounceClick { root.context.startFilterNew() }
    filterButton2.debounceClick { root.context.startFilterNew() }
    homeRefresh.setOnRefreshListener { refreshMainScreen(true) }
    trackingOrders.setContent { RestaurantsTrackingOrders() }

    root.attachedScope {
        searchEditText.textChanges.debounce(500).collect { search(it) }
    }
    bind(root, S.searchLocality.flow) { locality ->
        locationWithoutStreet.text = locality.name
        locationWithoutStreet2.text = locality.name
    }
    bind(root, S.filter.flow) { filter ->
        cuisinesChips.removeAllViews()
        filter.cuisines().forEach { cuisine ->
            cuisinesChips.addView(Chip(root.context).apply {
                text = cuisine.label
                isCheckable = true
                isChecked = cuisine.selected
                debounceClick { send(Msg.ChangeFilter(filter.withCuisine(cuisine))) }
            })
        }
        cuisinePositioning(this)
    }
    // Only changes count: the first values were tracked when the tab was shown.
    bind(root, S.searchLocality.flow.drop(1), RestaurantsResetTypeOnLocality(this))
    bind(root, S.filter.flow.drop(1), RestaurantsScreenTracker(root))
    bind(root, latest(S.searchLocality.flow, S.filter.flow).drop(1), RestaurantsLocalityFilterAdjust(root))
    bind(root, latest(S.searchLocality.flow, S.filter.flow).drop(1), RestaurantsScrollToTop(this))
    bind(
        root,
        latest(S.searchLocality.flow, S.order.flow.map { it?.cart }, S.filter.flow)
            .transformLatest<Triple<DeliveryLocality, Cart?, SearchFilter>, HomeScreenContent> { HomeScreenFlowTransform()(this, it) },
        RestaurantsViewContentHandler(this, root, recyclerLayoutManager)
    )
}

/**
 * A blank query ends the search; otherwise the toggle says whether restaurants or products are
 * searched.
 */
private fun HomeBistroBinding.search(query: String) {
    val filter = state.value().filter
    val type = if (selector.checkedButtonId == R.id.product) SearchType.product else SearchType.restaurant
    val search = query.takeIf { it.isNotBlank() }?.let { Search(it, type) }
    if (search != filter.search) send(Msg.ChangeFilter(filter.copy(search = search)))
}

internal fun HomeBistroBinding.resetTypeOfFulltextType() = selector.clearChecked()

/**
 * Selecting the selected cuisine again leaves no cuisine selected.
 */
private fun SearchFilter.withCuisine(cuisine: FilterItem) = copy(filters = filters.map { header ->
    if (header.id == "cuisine") header.copy(items = header.items.map { it.copy(selected = it.id == cuisine.id && !cuisine.selected) })
    else header
})

/**
 * Keeps the selected cuisine in view.
 */
internal fun cuisinePositioning(binding: HomeBistroBinding) = with(binding) {
    (0 until cuisinesChips.childCount).map(cuisinesChips::getChildAt)
        .firstOrNull { (it as? Chip)?.isChecked == true }
        ?.let { chipHorizontalScroll.smoothScrollTo(it.left, 0) }
}

/**
 * Hands the layout manager to the callback for its kind, grid or linear.
 */
internal fun logic(
    layoutManager: LinearLayoutManager,
    grid: (RestoreGridLayoutManager) -> Unit,
    linear: (RestoreLinearLayoutManager) -> Unit,
) = when (layoutManager) {
    is RestoreGridLayoutManager -> grid(layoutManager)
    is RestoreLinearLayoutManager -> linear(layoutManager)
    else -> Unit
}

internal fun filterItem(filter: SearchFilter, count: Int): List<ListItemVB> = listOf(item(FilterItemInflate) {
    restaurantFilterText.text = filter.filterItemText(root.context, count)
    restaurantFilterClear.debounceClick(FilterItemClick())
})

internal fun warningItem(texts: List<String>): List<ListItemVB> = texts.flatMap { warningItem(it) }

internal fun restaurantItem(locality: DeliveryLocality, opener: SearchResults, restaurant: SearchResultRestaurant): ListItemVB =
    item(RestaurantItemInflate, R.layout.restaurant_new) {
        restaurantName.text = restaurant.name
        restaurantImage.load(restaurant.image)
        restaurantDescription.text = restaurant.cuisines.joinToString(", ")
        minOrder.text = restaurant.minimalOrderPrice
        deliveryPrice.text = restaurant.deliveryPrice
        deliveryTime.text = restaurant.deliveryDuration.orEmpty()
        rating.text = String.format(Locale.getDefault(), "%.1f", restaurant.rating)
        kurierRibbon.visibleIf(restaurant.isKurier)
        driverRibbon.visibleIf(restaurant.isDriver)
        restaurantClosedBackground.visibleIf(!restaurant.isOpen)
        closeRestaurantInfo.visibleIf(restaurant.overlay != null)
        closeRestaurantInfo.text = restaurant.overlay
        actionIcon.visibleIf(restaurant.action?.image != null)
        restaurant.action?.image?.let(actionIcon::load)
        root.debounceClick(RestaurantItemClick(restaurant, this, opener))
    }

/**
 * The banners of one position turn as one carousel placed before the restaurant at that index;
 * positions past the end follow the list.
 */
internal fun showRestaurantsWithBanners(
    restaurants: List<SearchResultRestaurant>,
    banners: List<SearchBanner>,
    locality: DeliveryLocality,
    opener: SearchResults,
    filter: SearchFilter,
): List<ListItemVB> {
    val carousels = banners.flatMap { banner -> banner.position.map { it to banner.banners } }
        .groupBy({ it.first }, { it.second })
        .mapValues { (_, list) -> bannersItem(list.sortedBy { it.priority }) }
    return restaurants.flatMapIndexed { index, restaurant ->
        listOfNotNull(carousels[index], restaurantItem(locality, opener, restaurant))
    } + carousels.filterKeys { it >= restaurants.size }.toSortedMap().values
}

@OptIn(ExperimentalCoroutinesApi::class)
private fun bannersItem(banners: List<Banner>): ListItemVB =
    item(BannersItemInflate, show = {
        searchBannerViewpager.adapter = RecyclerAdapter().apply {
            show(banners.map { banner ->
                item(BannerItemInflate) {
                    banner.imageUrl?.let(bannerImage::load)
                    root.debounceClick(BannerItemClick(this, banner))
                }
            })
        }
    }, layoutID = R.layout.search_banner, attached = {
        root.attachedScope { flow { bannersFlatMap(this, Unit) }.collect { BannersPageAdvance(this@item)(it) } }
    })

/**
 * Shown at the end of a list with more pages: reaching it asks for the next page, and a failed
 * page offers a retry.
 */
internal fun restaurantsLoadMore(page: Paging<out SearchResults>, recycler: RecyclerListViewWithoutDecoration): ListItemVB =
    item(RestaurantsLoadMoreInflate, show = {
        val next = page.next
        restaurantLoadmoreProgress.visibleIf(next !is NextPage.Error)
        restaurantLoadmoreError.visibleIf(next is NextPage.Error)
        if (next is NextPage.Error) {
            restaurantLoadmoreErrorTitle.text = next.e.getMessage(recycler.context)
            restaurantLoadmoreErrorButton.debounceClick(RestaurantsLoadMoreRetryClick(next))
        }
    }, attached = {
        (page.next as? NextPage.Available)?.let { send(it.load) }
    })

internal fun sendTipItem(locality: DeliveryLocality, filter: SearchFilter): List<ListItemVB> = listOf(item(SendTipInflater) {
    sentTipSearchResultsButton.debounceClick(SendTipClick(filter, this, locality))
})

internal fun restaurantsEmptyItems(): List<ListItemVB> =
    listOf(item(RestaurantsEmptyInflate, show = RestaurantsEmptyItemBinder))

internal fun restaurantsWithFilterEmptyItems(): List<ListItemVB> =
    listOf(item(RestaurantsWithFilterEmptyInflater, show = RestaurantsWithFilterEmptyBinder))

internal fun searchWithFilterEmptyItems(): List<ListItemVB> =
    listOf(item(SearchWithFilterEmptyInflater, show = SearchWithFilterEmptyBinder))

internal fun searchEmptyItem(): List<ListItemVB> = listOf(item(SearchEmptyInflater))

internal fun searchMoreLettersItem(): List<ListItemVB> = listOf(item(SearchMoreLettersInflater))

internal fun errorItem(state: State.Failure<BistroError>): List<ListItemVB> = listOf(item(ErrorItemInflate) {
    errorText.text = state.value.getMessage(root.context)
    errorButton.debounceClick(ErrorItemClick())
})

/**
 * A restaurant of the product search or daily menus with its matching products below it.
 */
internal fun productItemWithHeader(
    name: String,
    minimalOrderPrice: String,
    deliveryPrice: String,
    deliveryDuration: String?,
    id: RestaurantId,
    rating: Float,
    canPreorder: Boolean,
    isOpen: Boolean,
    opensAt: Date?,
    deliveryStart: Date?,
    products: List<FulltextProduct>,
    cart: List<Any>?,
    filter: SearchFilter,
    opener: SearchResults,
    locality: DeliveryLocality,
    badge: String?,
    merchandiseType: MerchandiseType,
): ListItemVB = item(ProductItemWithHeaderInflate) {
    productName.text = name
    productMinOrder.text = minimalOrderPrice
    productDeliveryPrice.text = deliveryPrice
    productDeliveryTime.text = deliveryDuration.orEmpty()
    productRating.text = String.format(Locale.getDefault(), "%.1f", rating)
    root.debounceClick(ProductItemWithHeaderClick(filter, this, name, opener, canPreorder, isOpen, id, opensAt, deliveryStart, merchandiseType))
    ProductItemWithHeaderRefresh(this, products, root, id, canPreorder, isOpen, opensAt, deliveryStart, name,
        cart.orEmpty(), filter, opener, merchandiseType)(root)
}

/**
 * The list code asks for isActive in call form.
 */
internal fun SearchFilter.isActive() = isActive
