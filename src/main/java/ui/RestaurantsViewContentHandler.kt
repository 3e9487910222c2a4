/*
 * Renders one HomeScreenContent snapshot onto the home screen binding by toggling progress,
 * refresh and filter-count widgets, then choosing recycler items from the state kind and the
 * search result type. For Content it installs a scroll listener that tracks the first visible
 * position and fades the filter indicators, may send ChangeFilter when no cuisine is set, and
 * builds one list per result type, each with empty-state branches and a load-more item or tip at
 * the end. Failure shows a dialog or an error item, and a null state calls refreshMainScreen. A
 * final check can replace the list with a prompt for more letters.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.send
import common.ListItemVB
import common.fadeInOrOut
import common.gone
import common.isTablet
import common.item
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.visibleIf
import core.Msg
import functional.State
import functional.Update
import functional.rem
import gr.NextPage
import model.SearchResults
import model.SearchType
import sk.evlenex.bistro.databinding.HomeBistroBinding
import sk.evlenex.bistro.databinding.RestaurantTopSpaceBinding
import sk.evlenex.bistro.databinding.RestaurantsHeaderBinding
import sk.evlenex.bistro.databinding.RestaurantsSponsoringFooterBinding

/**
 * Implements (HomeScreenContent) -> Unit, so an instance can be passed wherever a content renderer
 * function is expected and is invoked once per content value; the coordinator layout supplies the
 * context for dialogs and the tablet check, and the layout manager is read inside the scroll
 * listener.
 */
internal class RestaurantsViewContentHandler(private val restaurantsView:HomeBistroBinding, private val layout:CoordinatorLayout, private val recyclerLayoutManager:LinearLayoutManager): (HomeScreenContent) -> Unit {

    override fun invoke(content: HomeScreenContent) {
        // Positional destructuring through the componentN functions of HomeScreenContent, so the
        // variable order must match its declared property order.
        val (filter,locality,state,cart) = content
        // The main progress shows while loading, or while a Content update runs that
        // pull-to-refresh did not start, so the swipe spinner and this bar are not shown together.
        restaurantsView.homeProgress.visibleIf(state is State.Loading || (state is State.Content && state.update == Update.Running && !restaurantsView.homeRefresh.isRefreshing))

        // update number of active filters indicator
        restaurantsView.indicatorNumber.setText(filter.numberOfConditions().toString())
        // Both indicator copies get the same count; the string is recomputed for each.
        restaurantsView.indicatorNumber2.setText(filter.numberOfConditions().toString())
        // Any non-null search hides the filter button, whatever the search type or query length.
        val hideFilterButton = filter.search != null
        restaurantsView.toolbarFilter.visibleIf(!hideFilterButton)

        when(state) {
            is State.Content -> {
                // The small update bar stands in for the spinner when a running update was not
                // triggered by a swipe.
                restaurantsView.updateProgress.visibleIf(!restaurantsView.homeRefresh.isRefreshing && state.update is Update.Running)
                // This line can only switch the spinner off, never on: it stays on just while it
                // was already on and the update is still Running.
                restaurantsView.homeRefresh.isRefreshing = restaurantsView.homeRefresh.isRefreshing && state.update is Update.Running


                // Captured by the listener closure below; each Content render installs a new
                // listener, which replaces the previous one, so the position starts at 0 and the
                // listener sees the filter of the latest content.
                var firstVisibleItem = 0
                // logic receives the layout manager and two setters, one storing the first
                // completely visible position and one the first visible position.
                restaurantsView.homeRecycler.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    logic(
                        recyclerLayoutManager,
                        { firstVisibleItem = recyclerLayoutManager.findFirstCompletelyVisibleItemPosition() },
                        { firstVisibleItem = recyclerLayoutManager.findFirstVisibleItemPosition() }
                    )
                    // The toolbar shadow is updated only when the scroll offset reaches 0, then
                    // shown unless item 0 is first.
                    if (scrollY == 0)
                        restaurantsView.homeToolbarShadow.visibleIf(firstVisibleItem != 0)

                    // Indicators appear only past the first two rows with an active filter; for
                    // example first item 2 fades them in, while 0 or 1 fades them out.
                    restaurantsView.filterIndicator.fadeInOrOut(
                        firstVisibleItem != 1 && firstVisibleItem != 0 && filter.isActive()
                    )
                    restaurantsView.filterIndicator2.fadeInOrOut(
                        firstVisibleItem != 1 && firstVisibleItem != 0 && filter.isActive()
                    )
                    // Runs on every scroll event, after the indicators are updated.
                    cuisinePositioning(restaurantsView)
                }

                // With no cuisines in the filter, the filters carried by the current results are
                // sent back as a ChangeFilter message.
                if(filter.cuisines().isEmpty())
                    send(Msg.ChangeFilter(state.value.items.filters))

                // Each result type gets its own item list; all of them go through
                // homeRecycler.show, which receives the whole list each render.
                when(val items = state.value.items) {
                    is SearchResults.Restaurants -> {
                        val restaurants = items.restaurants.items
                        val topRestaurants = items.restaurants.topRestaurants
                        val topRestaurantsIsOpen = items.topRestaurantsIsOpen
                        val banners = items.banners
                        // Order is optional filter header with total count, optional location
                        // warning, optional sponsored block, top spacer, restaurants with banners,
                        // then load-more or tip; the sponsored block exists only with more than 3
                        // top restaurants and, while collapsed, shows 2 on tablets or 3 otherwise,
                        // for example 5 on a phone gives header, 3 items, footer, header.
                        restaurantsView.homeRecycler.show(
                            when {
                                // An empty result under an active filter keeps the filter header
                                // with a count of 0 so it can still be changed; without a filter,
                                // the plain empty items are shown.
                                restaurants.isEmpty() && filter.isActive() ->
                                   (if(filter.isActive()) filterItem(filter,0)
                                    else emptyList()) +
                                    restaurantsWithFilterEmptyItems()
                                restaurants.isEmpty() -> restaurantsEmptyItems()
                                else -> {
                                    (if(filter.isActive()) filterItem(
                                        filter,
                                        items.restaurantCount
                                    ) else emptyList()) +
                                            (if(items.locationWarning.isEmpty()) emptyList() else warningItem(items.locationWarning))  +
                                            // sponsored top restaurants, collapsed to a few until opened
                                            (if (topRestaurants.size > 3)
                                                emptyList<ListItemVB>() +
                                                        item(RestaurantsHeaderBinding::inflate) { } +
                                                        topRestaurants.map(::restaurantItem % locality % items)
                                                            .take(if (topRestaurantsIsOpen) topRestaurants.size else if (layout.isTablet()) 2 else 3) +
                                                        (if (!topRestaurantsIsOpen) listOf(item(RestaurantsSponsoringFooterBinding::inflate) {
                                                            // The footer exists only while the block is
                                                            // collapsed; tapping it sends OpenTopRestaurants
                                                            // with the current filter and locality.
                                                            root.setOnClickListener { send(Msg.OpenTopRestaurants(filter, locality.locality)) }
                                                        }) else emptyList()) +
                                                        item(RestaurantsHeaderBinding::inflate) { }
                                            else emptyList()) +
                                            listOf(item(RestaurantTopSpaceBinding::inflate)) +
                                            showRestaurantsWithBanners(restaurants, banners, locality, items, filter) +
                                            if (!(state.value.next is NextPage.None)) listOf(
                                                restaurantsLoadMore(
                                                    state.value,
                                                    restaurantsView.homeRecycler
                                                )
                                            ) else sendTipItem(locality, filter)
                                }
                            }
                        )
                    }
                    is SearchResults.SearchRestaurantsWrapper -> {
                        // Restaurant search follows the same layout but without the filter header
                        // in the non-empty case and without the sponsored block.
                        val restaurants = items.restaurants.items
                        val banners = items.banners
                        restaurantsView.homeRecycler.show(when {
                            restaurants.isEmpty() && filter.isActive() ->
                                    (if(filter.isActive()) filterItem(filter,0) else emptyList()) + searchWithFilterEmptyItems()
                            restaurants.isEmpty() -> searchEmptyItem()
                            else ->
                                (if(items.locationWarning.isEmpty()) emptyList() else warningItem(items.locationWarning)) +
                                        emptyList<ListItemVB>()+
                                        listOf(item(RestaurantTopSpaceBinding::inflate)) +
                                        showRestaurantsWithBanners(restaurants, banners, locality, items, filter) +
                                        if(!(state.value.next is NextPage.None))
                                            listOf(restaurantsLoadMore(state.value,restaurantsView.homeRecycler))
                                        else
                                            sendTipItem(locality, filter)
                        })
                    }
                    is SearchResults.SearchProductsWrapper -> {
                        // Product search hides the filter indicator directly instead of fading it.
                        restaurantsView.filterIndicator.gone()
                        val restaurants = items.restaurants.items
                        // A query under 3 characters (a null search counts as 0) with no selected
                        // cuisine shows the more-letters prompt ahead of any empty check; for
                        // example "pi" gives the prompt.
                        restaurantsView.homeRecycler.show(
                            when{
                                ( content.filter.search?.query?.length ?: 0 ) < 3 && content.filter.selectedCuisine() == null -> searchMoreLettersItem()
                                restaurants.isEmpty() && filter.isActive() ->
                                        (if(filter.isActive()) filterItem(filter,0) else emptyList()) + searchWithFilterEmptyItems()
                                restaurants.isEmpty() -> searchEmptyItem()
                                else -> {
                                    // Each restaurant becomes a header plus its products; the cart
                                    // items and the current filter and locality are passed along,
                                    // and the list ends with load-more or nothing, with no tip
                                    // item.
                                    val extendedRestaurants = restaurants.map {
                                        productItemWithHeader(
                                            it.name,
                                            it.minimalOrderPrice,
                                            it.deliveryPrice,
                                            it.deliveryDuration,
                                            it.id,
                                            it.rating,
                                            it.canPreorder,
                                            it.isOpen,
                                            it.opensAt,
                                            it.deliveryStart,
                                            it.products,
                                            content.cart?.items,
                                            content.filter,
                                            items,
                                            content.locality,
                                            it.badge,
                                            it.merchandiseType
                                        )
                                    }
                                    (if(items.locationWarning.isEmpty()) emptyList() else warningItem(items.locationWarning)) +
                                            listOf(item(RestaurantTopSpaceBinding::inflate)) +
                                            extendedRestaurants +
                                            if(!(state.value.next is NextPage.None))
                                                listOf(restaurantsLoadMore(state.value,restaurantsView.homeRecycler))
                                            else
                                                emptyList<ListItemVB>()
                                }
                            }

                        )
                    }
                    is SearchResults.DailyMenu -> {
                        // Daily menu keeps the filter header like plain restaurants but renders
                        // rows through productItemWithHeader and adds no tip at the end.
                        val restaurants = items.restaurants.items
                        val next = state.value.next
                        restaurantsView.homeRecycler.show(
                            when {
                                restaurants.isEmpty() && filter.isActive() ->
                                        (if(filter.isActive()) filterItem(filter,0) else emptyList()) +  restaurantsWithFilterEmptyItems()
                                restaurants.isEmpty() -> restaurantsEmptyItems()
                                else -> {
                                    val extendedRestaurants = restaurants.map {
                                        productItemWithHeader(
                                            it.name,
                                            it.minimalOrderPrice,
                                            it.deliveryPrice,
                                            it.deliveryDuration,
                                            it.id,
                                            it.rating,
                                            it.canPreorder,
                                            it.isOpen,
                                            it.opensAt,
                                            it.deliveryStart,
                                            it.products,
                                            content.cart?.items,
                                            content.filter,
                                            items,
                                            content.locality,
                                            it.badge,
                                            it.merchandiseType
                                        )
                                    }
                                    (if(filter.isActive()) filterItem(
                                        filter,
                                        items.restaurantCount
                                    ) else emptyList()) +
                                            (if(items.locationWarning.isEmpty()) emptyList() else warningItem(items.locationWarning)) +
                                            listOf(item(RestaurantTopSpaceBinding::inflate)) +
                                            extendedRestaurants + if(next !is NextPage.None) listOf(
                                                restaurantsLoadMore(state.value,restaurantsView.homeRecycler)
                                            ) else emptyList()
                                }
                            }
                            )
                    }
                }
            }
            is State.Failure -> {
                // The failure value decides between a modal dialog and an in-list error item; only
                // the latter replaces the list.
                if (state.value.shouldShowUnExceptedDialog())
                    state.value.showUnExceptedDialog(layout.context)
                else {
                    restaurantsView.homeRecycler.show(errorItem(state))
                }
                // The spinner is stopped for either failure path so a failed swipe refresh does
                // not keep spinning.
                restaurantsView.homeRefresh.isRefreshing = false
            }
            null -> {
                // No state yet, so the main screen is asked to refresh instead of rendering
                // anything.
                refreshMainScreen()
            }
            else -> {}
        }

        // Runs after the state switch, so for any state a product search under 3 characters can
        // override the list shown above.
        if(filter.search?.type != null && filter.search.type == SearchType.product  && filter.search.query.length < 3) {
            // no specific cuisine selected
            if((filter.selectedCuisine()?.id?.ifBlank { null } ?: "vsetko") == "vsetko") {
                // The spinner is switched off before showing the prompt, since no load follows for
                // such a short query.
                restaurantsView.homeRefresh.isRefreshing = false
                restaurantsView.homeRecycler.show(searchMoreLettersItem())
            }
        }
    }
}
