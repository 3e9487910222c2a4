/*
 * Shows the user's orders on two pager pages, active orders and order history, each drawn from
 * session state and redrawn whenever that state changes. userOrdersView sets up the screen and
 * requests both lists. newOrders and historyOrders each bind one list and switch their page
 * between the empty, error and content views. Both use refreshState to keep the pull-to-refresh
 * spinner in step with loading. The show* builders turn orders into list rows whose clicks open
 * order detail or live tracking. A change of history sort is sent as ChangeHistoryOrderSort,
 * followed by a fresh LoadHistoryOrders.
 */
package ui

import analytics.trackEvent
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import api.BistroError
import app.activeSession
import app.send
import common.attachedScope
import common.bind
import common.color
import common.context
import common.debounceClick
import common.formattedString
import common.getActivity
import common.getMessage
import common.gone
import common.item
import common.onBackPressed
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.string
import common.tint
import common.toHtml
import common.toPx
import common.visibleChild
import common.visibleIf
import com.google.android.material.tabs.TabLayout
import core.UserMsg
import functional.State
import functional.Update
import model.OrderPaymentType
import model.OrderStatus
import model.OrdersSort
import model.PlannedOrderState
import model.UserOrder
import model.userHistoryOrders
import model.userNewOrders
import model.orderSort
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ActiveOrderItemBinding
import sk.evlenex.bistro.databinding.ActiveOrderItemHeadersBinding
import sk.evlenex.bistro.databinding.OrderListBinding
import sk.evlenex.bistro.databinding.UserUserOrderItemBinding
import sk.evlenex.bistro.databinding.UserUserOrderItemHeadersBinding
import sk.evlenex.bistro.databinding.UserUserOrdersBinding
import ui.common.RatingStarsWithStroke
import ui.common.loadMoreItem
import ui.user.orders.startTrackingOrderDetail

/**
 * Both lists are requested once here, before the pages exist; the pages themselves only send a
 * load again on swipe-refresh or on error retry.
 */
fun UserUserOrdersBinding.userOrdersView() = with(root) {
    attachedScope {
        // Back press logs which page was open (0 active, 1 history), then finishes the activity;
        // any other position logs nothing but still finishes.
        root.getActivity().onBackPressed {
            when (ordersViewpager.currentItem) {
                0 -> trackEvent("OrdersCloseActiveOrders")
                1 -> trackEvent("OrdersCloseHistoricalOrders")
            }
            root.getActivity().finish()
        }
        send(UserMsg.LoadNewOrders)
        send(UserMsg.LoadHistoryOrders)

        toolbar.toolbarHome.title = root.string(R.string.orders)
        ordersViewpager.adapter = OrdersTabs(this@userOrdersView)
        ordersTablayout.setupWithViewPager(ordersViewpager)

        // The sort message is sent ahead of the history reload; an unknown menu id falls back to
        // date sort.
        this@userOrdersView.orderSort.debounceClick {
            trackEvent("HistoricalOrdersFilter")
            PopupMenu(orderSort.context, orderSort).apply {
                menuInflater.inflate(R.menu.user_orders_options, menu)
                menu.getItem(0).title
                setOnMenuItemClickListener {
                    send(
                        UserMsg.ChangeHistoryOrderSort(
                            when (it.itemId) {
                                R.id.sort_date -> {
                                    trackEvent("HistoricalOrdersFilterNewest")
                                    OrdersSort.date
                                }
                                R.id.sort_rating -> {
                                    trackEvent("HistoricalOrdersFilterTopRated")
                                    OrdersSort.rating
                                }
                                else -> OrdersSort.date
                            }
                        )
                    )
                    send(UserMsg.LoadHistoryOrders)
                    true
                }
                show()
            }
        }

        ordersViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The sort button is shown only on the history page and hidden again on returning to
            // page 0.
            override fun onPageSelected(position: Int) {
                orderSort.visibleIf(position == 1)
                when (position) {
                    0 -> trackEvent("ActiveOrdersScreenView")
                    1 -> trackEvent("HistoricalOrdersScreenView")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        ordersTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // A null tab gives a null position, which matches no branch, so nothing is logged; a
            // tab tap also changes the page, so it can log here and in onPageSelected.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> trackEvent("ActiveOrders")
                    1 -> trackEvent("HistoricalOrders")
                }
            }

        })
    }
}

/**
 * Renders the active orders page; its sort control is hidden for good, as sorting only applies to
 * history.
 */
fun OrderListBinding.newOrders() = with(root) {
    attachedScope {
        userOrdersRefresh.setOnRefreshListener { send(UserMsg.LoadNewOrders) }
        trackEvent("ActiveOrdersScreenView")
        userOrdersSort.gone()

        bind(activeSession.userNewOrders) {
            // Runs before the view switch so the spinner is already settled for this state.
            userOrdersRefresh.refreshState(it)
            userOrdersLoading.visibleIf(it is State.Loading)
            when (it) {
                is State.Content -> {
                    if (it.value.items.totalCount == 0) {
                        // No active orders: switch to the history tab (posted: this can run while the
                        // pager is still creating this page, where a page change would mix up its pages)
                        root.post { root.getActivity().findViewById<ViewPager>(R.id.orders_viewpager)
                            .setCurrentItem(1, false) }
                        userOrdersContent.visibleChild(R.id.empty)
                        empty.listOfRestaurantsButton.debounceClick {
                            root.getActivity().startHomeOnPosition(0)
                        }
                        empty.ordersEmptyDesc.text = root.string(R.string.order_empty_new_message)
                    } else {
                        userOrdersContent.visibleChild(R.id.user_orders_value)
                        // The header shows totalCount, which can be larger than the rows loaded so
                        // far; e.g. totalCount 7 with 5 loaded gives a header for 7, five rows and
                        // a load-more row driven by next; with no rows the list is set empty.
                        val plannedItems = it.value.items.items.map { showPlannedOrderItem(it) }
                        val planned = if (plannedItems.isNotEmpty())
                            listOf(showPlannedHeader(it.value.items.totalCount)) + plannedItems + loadMoreItem(it.value.next)
                        else emptyList()
                        userUserOrders.show(planned)
                    }
                }
                is State.Failure -> {
                    userOrdersRefresh.isRefreshing = false
                    userOrdersContent.visibleChild(R.id.error)
                    error.errorButton.debounceClick {
                        send(UserMsg.LoadNewOrders)
                    }
                    // The error text comes from the failure value itself; the retry button resends
                    // the active orders load.
                    error.errorText.text = it.value.getMessage(root.context)
                }
                else -> { }
            }
        }
    }
}

/**
 * Takes the parent screen binding only to set or remove the badge on the history tab.
 */
fun OrderListBinding.historyOrders(parent: UserUserOrdersBinding) = with(root) {
    attachedScope {
        userOrdersRefresh.setOnRefreshListener { send(UserMsg.LoadHistoryOrders) }
        trackEvent("HistoricalOrdersScreenView")
        // The label follows the session sort; values other than date and rating read as date,
        // matching the menu fallback.
        bind(activeSession.orderSort) {
            userOrdersSortText.text = root.string(when (it) {
                OrdersSort.date -> R.string.user_orders_sort_date
                OrdersSort.rating -> R.string.user_orders_sort_rating
                else -> R.string.user_orders_sort_date
            })
        }

        bind(activeSession.userHistoryOrders) {
            this@historyOrders.userOrdersRefresh.refreshState(it)
            // refreshState has already run, so isRefreshing reflects this state: during a running
            // content update the inline loader shows only when the pull spinner is not active, so
            // a manual refresh shows just the spinner.
            userOrdersLoading.visibleIf(it is State.Loading || (!this@historyOrders.userOrdersRefresh.isRefreshing && it is State.Content && it.update == Update.Running))
            when (it) {
                is State.Content -> {
                    userOrdersSort.visibleIf(it.value.items.totalCount != 0)
                    if (it.value.items.totalCount == 0) {
                        userOrdersContent.visibleChild(R.id.empty)
                        empty.listOfRestaurantsButton.debounceClick {
                            root.getActivity().startHomeOnPosition(0)
                        }
                        empty.ordersEmptyDesc.text = root.string(R.string.order_empty_history_message)
                    } else {
                        userOrdersContent.visibleChild(R.id.user_orders_value)
                        val userOrders = it.value.items
                        // ratingsAvailableCount feeds the header's waiting-to-rate line and
                        // totalCount its order count, followed by the loaded rows and a load-more
                        // row.
                        val orders = listOf(showHeader(userOrders.ratingsAvailableCount, userOrders.totalCount)) +
                            userOrders.items.map { showOrderItem(it) } + loadMoreItem(it.value.next)
                        // The badge shows how many orders can be rated, in primary color on white;
                        // at zero it is removed, and a missing tab at index 1 skips both.
                        if (userOrders.ratingsAvailableCount != 0) {
                            parent.ordersTablayout.getTabAt(1)?.orCreateBadge?.let { badge ->
                                badge.number = userOrders.ratingsAvailableCount
                                badge.backgroundColor = root.color(R.color.white)
                                badge.badgeTextColor = root.color(R.color.primary)
                            }
                        } else parent.ordersTablayout.getTabAt(1)?.removeBadge()
                        userUserOrders.show(orders)
                    }

                }
                is State.Failure -> {
                    this@historyOrders.userOrdersRefresh.isRefreshing = false
                    userOrdersContent.visibleChild(R.id.error)
                    error.errorButton.debounceClick {
                        send(UserMsg.LoadHistoryOrders)
                    }
                    error.errorText.text = it.value.getMessage(root.context)

                    // Some failures also open a dialog on top of the inline error view.
                    if (it.value.shouldShowUnExceptedDialog()) {
                        showUnExceptedDialog(it.value, root.context)
                    }
                }
                else -> { }
            }
        }
    }
}

/**
 * Builds one history row; a missing delivery time shows as "--:--" and the state line reads status
 * text, a comma, then the price from getEur.
 */
fun showOrderItem(item: UserOrder) = item(UserUserOrderItemBinding::inflate) {
    restaurantName.text = item.restaurantName
    deliveryTime.text = string(if (item.isTakeaway) R.string.orders_delivered_time_takeaway else R.string.orders_delivered_time) +
        " " + (item.deliveryTime ?: "--:--")
    orderState.text = item.textState + ", " + getEur(item.price)
    // Stars are composed only for orders that can be rated or already have a rating; an unrated
    // order that can be rated shows 0 stars; the composition is disposed with the view tree's
    // lifecycle.
    if (item.canRate || item.rated != null) {
        orderRatingCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        orderRatingCompose.setContent {
            RatingStarsWithStroke(size = 16.dp, rating = item.rated ?: 0F)
        }
    }
    // Same condition as above in negated form, so the star view is hidden exactly when no stars
    // are set here.
    orderRatingCompose.visibleIf(!(!item.canRate && item.rated == null))
    orderState.setTextColor(color(item.status.getColor()))
    orderStateIcon.tint(item.status.getColor())
    orderStateIcon.setImageResource(item.status.getImageResource())
    // Each click logs a general event plus a tracked or non-tracked one, then opens order detail
    // by id and restaurant name.
    root.debounceClick {
        root.trackEvent("OrderDetail")
        if (item.trackable) {
            root.trackEvent("TrackedOrderDetailHistoricalOrders")
        } else root.trackEvent("NonTrackedOrderDetailHistoricalOrders")
        root.startUserOrderDetail(item.id, item.restaurantName)
    }

}

/**
 * Builds one active order card from a UserOrder, with the order id prefixed by "#".
 */
fun showPlannedOrderItem(item: UserOrder) = item(ActiveOrderItemBinding::inflate) {
    restaurantName.text = item.restaurantName
    restaurantId.text = "#" + item.id
    deliveryPrice.text = getEur(item.price)
    orderState.text = item.textState
    address.text = item.deliveryAddress
    addressNote.text = item.deliveryAddressNote
    // The note is hidden only when it is present and blank: a null note leaves the view visible,
    // while "  " hides it.
    addressNote.visibleIf(!(item.deliveryAddressNote?.isBlank() ?: false))
    paymentTitle.text = this.string(item.paymentType.getNameResource())
    // Wallet payment icons get 18, other payment types 12, passed through toPx before being set as
    // width.
    paymentImage.updateLayoutParams {
        width = context.toPx(
            when (item.paymentType) {
                OrderPaymentType.googlePay, OrderPaymentType.applePay -> 18
                else -> 12
            }
        )
    }
    paymentImage.setImageResource(item.paymentType.getImageResource())
    // Takeaway wins over tracking: a takeaway order that is not trackable still gets the takeaway
    // pickup text; the time falls back to "--:--".
    orderEstimatedDate.text = formattedString(
            when {
                item.isTakeaway -> R.string.active_order_ready_for_pickup_time_takeaway
                !item.trackable -> R.string.active_order_ready_for_pickup_time_not_tracking
                else -> R.string.active_order_ready_for_pickup_time
            }, item.deliveryTime ?: "--:--")

    activeOrderDriver.visibleIf(item.trackable)
    activeOrderDriverDesc.text = string(R.string.active_order_driver).toHtml()
    // Trackable orders take the progress icon from plannedOrderState, others from status; states
    // not listed leave the icon unchanged.
    if (item.trackable) {
        when (item.plannedOrderState) {
            PlannedOrderState.Unknown -> circleTop.setImageResource(item.orderFirstStateResource())
            PlannedOrderState.Initial,
            PlannedOrderState.Waiting,
            PlannedOrderState.Preparing -> circleTop.setImageResource(R.drawable.ic_tracking_order_preparing)
            PlannedOrderState.Delivering,
            PlannedOrderState.Finished -> circleTop.setImageResource(R.drawable.ic_tracking_order_delivering)
            PlannedOrderState.Canceled -> circleTop.setImageResource(R.drawable.ic_order_denied)
            else -> { }
        }
    } else {
        when(item.status) {
            OrderStatus.WAITING -> circleTop.setImageResource(item.orderFirstStateResource())
            OrderStatus.ACCEPTED -> circleTop.setImageResource(R.drawable.ic_tracking_order_preparing)
            OrderStatus.DENIED -> circleTop.setImageResource(R.drawable.ic_order_denied)
            else -> { }
        }
    }
    // Trackable orders open live tracking by orderHash, and nothing opens if the hash is null;
    // others open the order detail screen.
    root.debounceClick {
        root.trackEvent("OrderDetail")
        if (item.trackable) {
            root.trackEvent("TrackedOrderDetailActiveOrders")
            item.orderHash?.let { context.startTrackingOrderDetail(it) }
        } else {
            root.trackEvent("NonTrackedOrderDetailActiveOrders")
            root.startUserOrderDetail(item.id, item.restaurantName)
        }
    }
}

/**
 * The first-step icon differs for preordered orders.
 */
private fun UserOrder.orderFirstStateResource() = if (preordered) R.drawable.ic_tracking_order_sent_preorder else R.drawable.ic_active_order_send_to_rest

/**
 * Picks the plural form from ordersCount in buckets 0, 1, 2–4 and more; e.g. 5 uses orders_many
 * with "5". count, the orders waiting for a rating, uses 1, 2–4 and other, and its line is hidden
 * at 0.
 */
fun showHeader(count: Int, ordersCount: Int) = item(UserUserOrderItemHeadersBinding::inflate) {
    when (ordersCount) {
        0 -> header.text = string(R.string.orders_zero)
        1 -> header.text = string(R.string.orders_one)
        2, 3, 4 -> header.text = formattedString(R.string.orders_few, ordersCount.toString())
        else -> header.text = formattedString(R.string.orders_many, ordersCount.toString())
    }
    headerUnseen.text = when (count) {
        1 -> formattedString(R.string.waiting_rate_one, count.toString())
        2, 3, 4 -> formattedString(R.string.waiting_rate_few, count.toString())
        else -> formattedString(R.string.waiting_rate_other, count.toString())
    }
    headerUnseen.visibleIf(count != 0)
}

/**
 * Uses the same 1, 2–4 and other buckets as showHeader; a count of 0 would land in the many form.
 */
fun showPlannedHeader(count: Int) = item(ActiveOrderItemHeadersBinding::inflate) {
    plannedHeader.text = when (count) {
        1 -> formattedString(R.string.active_order_count_one, count.toString())
        2, 3, 4 -> formattedString(R.string.active_order_count_few, count.toString())
        else -> formattedString(R.string.active_order_count_many, count.toString())
    }
}

/**
 * Can only turn the spinner off: it stays on while Loading or while Content has a running update;
 * e.g. Content with a finished update, Failure or null turns it off.
 */
fun SwipeRefreshLayout.refreshState(state: State<BistroError, *>?) {
    isRefreshing = isRefreshing && ((state is State.Content && state.update is Update.Running) || state is State.Loading)
}

/**
 * Starts the UserOrders activity from this view's context.
 */
fun View.startUserOrders() = context.startActivity(Intent(context, UserOrders::class.java))
