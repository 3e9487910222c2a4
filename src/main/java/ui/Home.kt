/*
 * Runs the home screen: a three-page ViewPager kept in step with a bottom navigation bar, a
 * floating cart button and cart sheet driven by the current order in app state, a badge on the
 * profile tab counting active orders, and analytics events for tab and screen changes. The start
 * helpers launch HomeActivity with a HOME_POSITION extra. setActiveTab applies that extra once and
 * then overwrites it. home() casts the root context to HomeActivity, so it only works inside that
 * activity. A file-level weak reference ensures only one cart back handler is registered per
 * binding, and getReferralResult turns a referral screen's JSON result into cart, checkout, login
 * or register actions.
 */
package ui

import analytics.trackEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.S
import app.activeSession
import app.gson
import app.getFlow
import app.getNotNull
import app.order
import app.referralCodeClear
import app.referralCodeSave
import app.send
import app.state
import common.Navigation
import common.afterMeasure
import common.attachedScope
import common.bind
import common.clearTop
import common.debounceClick
import common.getActivity
import common.getScreenHeightPixels
import common.goneIf
import common.hideKeyboard
import common.inflate
import common.invisible
import common.isVisible
import common.onBackPressed
import common.onPageSelectedListener
import common.px
import common.setToolbar
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.transformation.FabTransformationSheetBehavior
import java.lang.ref.WeakReference
import core.CartMsg
import core.Msg
import core.UserMsg
import functional.getValueOrNull
import model.SearchType
import model.user
import shared.updateFlowValue
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.HomeBinding
import ui.common.adjustBasket
import ui.common.adjustRestaurants
import ui.user.login.LoginFullOpener
import ui.user.login.startLoginUserActivity
import ui.user.referral.ReferralProgramSolution
import ui.user.referral.ReferralProgramSolutionWRP
import ui.user.register.startRegisterBistroActivity

/**
 * Intent extra key for the requested page: 0 restaurants, 1 for-you, 2 profile, and -1 once
 * setActiveTab has consumed it.
 */
const val HOME_POSITION = "HOME_POSITION"

/**
 * Stores any referral code before starting HomeActivity; the receiver is cast to Activity, so
 * calling this from a non-activity Context fails with a ClassCastException.
 */
fun Context.startHomeActivityClear(position: Int = 0, referral: String? = null) {
    referral?.let { referralCodeSave(it) }
    (this as Activity).startActivity(Intent(this, HomeActivity::class.java).apply {
        putExtra(HOME_POSITION, position)
    }.clearTop())
}

/**
 * Same as above, but sets FLAG_ACTIVITY_CLEAR_TOP itself and calls startActivity on the Context
 * without a cast.
 */
fun Context.startHomeOnPosition(position: Int = 0, referral: String? = null) {
  referral?.let { referralCodeSave(it) }
  startActivity(Intent(this, HomeActivity::class.java).apply {
    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    putExtra(HOME_POSITION, position)
  })
}

/**
 * Logs the event only for page 0 when active orders exist; a logged-in session supplies the user's
 * active orders, otherwise the orders tracked for this device are used. If the session exists but
 * holds no value, activeOrders is null and nothing is logged.
 */
internal fun Activity.trackFloatingButton(page: Int){
  val activeOrders = if (state.value().session != null) {
    state.value().session?.getValueOrNull()?.user?.activeOrders
  } else {
    state.value().trackedOrdersForDevice?.getValueOrNull()
        ?.let { otherOrders -> otherOrders.mapValues { it.value } }
  }
  if (page == 0) {
    if(activeOrders?.isNotEmpty() == true) {
      trackEvent("TrackingFloatingButtonShow")
    }
  }
}

internal fun Activity.setActiveTab() {
    val homePosition = intent.getIntExtra(HOME_POSITION, 0)
    val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
    val pager = findViewById<ViewPager>(R.id.home_pager)

    // Tracking runs even when the position is -1; trackMainScreen then falls into its restaurants
    // branch, while trackFloatingButton logs nothing.
    trackFloatingButton(homePosition)
    trackMainScreen(homePosition)

    // -1 marks that the requested tab has already been applied
    if (homePosition != -1) {
        // Selection waits for measurement; a position outside 0..2 leaves the bottom bar unchanged
        // but is still passed to the pager.
        bottomNavigation.afterMeasure { _, _ ->
            when (homePosition) {
                0 -> bottomNavigation.selectedItemId = R.id.tab_restaurants
                1 -> bottomNavigation.selectedItemId = R.id.tab_for_you
                2 -> bottomNavigation.selectedItemId = R.id.tab_my_bistro
            }
        }
        pager.afterMeasure { _, _ ->
            pager.setCurrentItem(homePosition)
        }
        // Writing -1 back into the activity's own intent keeps a later call from yanking the user
        // back to the launch tab.
        intent.putExtra(HOME_POSITION, -1)
    }
}

/**
 * Any previous badge is removed first, so repeated calls replace the text instead of stacking
 * badges on the profile tab item.
 */
internal fun Activity.showBadge(value: String) {
    removeBadge()

    val bottomNavigation =
        findViewById<BottomNavigationView>(R.id.bottom_navigation)
    val itemView =
        bottomNavigation.findViewById<BottomNavigationItemView>(R.id.tab_my_bistro)

    val badge =
        LayoutInflater.from(this)
            .inflate(R.layout.layout_news_badge, bottomNavigation, false)

    badge.findViewById<MaterialTextView>(R.id.badge_text_view).text = value

    itemView.addView(badge)
}

/**
 * Relies on the tab item view having two children of its own, so a third child at index 2 is taken
 * to be the badge; with any other child count nothing is removed.
 */
private fun Activity.removeBadge() {
    findViewById<BottomNavigationView>(R.id.bottom_navigation)
        .findViewById<BottomNavigationItemView>(R.id.tab_my_bistro)
        .takeIf { it.childCount == 3 }
        ?.removeViewAt(2)
}



internal fun HomeBinding.home() = with(root) {
    root.getActivity().setToolbar(navigation = Navigation.None)
    send(Msg.LoadFilters)
    homePager.adapter = HomeTabs(homePager)
    // A limit of 2 keeps all three pages alive, so switching tabs never recreates a page.
    homePager.offscreenPageLimit = 2

    // Runs on every layout pass. The bar and cart button are hidden while positionItem's top is
    // more than px(112) above the screen bottom. For example, with a 2000 screen height and
    // px(112) = 300, a top at 1600 hides them and a top at 1800 shows them.
    positionItem.viewTreeObserver.addOnGlobalLayoutListener {
        val position = IntArray(2)
        positionItem.getLocationOnScreen(position)
        bottomNavigation.goneIf(
            root.getActivity().getScreenHeightPixels() - px(112) > position[1]
        )
        root.getActivity().findViewById<View>(R.id.floating_cart_button)?.goneIf(
            root.getActivity().getScreenHeightPixels() - px(112) > position[1]
        )
    }

    // A non-zero count shows the badge on every page except the profile page; counts of 1000 or
    // more display "999", so 1500 becomes "999".
    homePager.onPageSelectedListener {
        val activeUserOrder = state.value().session?.getValueOrNull()?.user?.sumInfo

        val activeOrders = activeUserOrder?.activeOrders

        if (activeOrders != null) {
            if (activeOrders != 0 && it != 2) {
                val size = if (activeOrders < 1_000) activeOrders.toString() else "999"
                root.getActivity().showBadge(size)
            } else {
                root.getActivity().removeBadge()
            }
        } else {
            root.getActivity().removeBadge()
        }
        root.context.trackMainScreen(it)
        root.getActivity().trackFloatingButton(it)
    }
    root.attachedScope {
        // The cart sheet starts hidden until the order flow below decides whether it belongs on
        // screen.
        karticka.invisible()
        send(CartMsg.LoadCart)

        // This binding only shows the badge when the user's count is positive and the profile page
        // is not current; removal is left to the page listener.
        bind(
            activeSession.user.getFlow().getNotNull()
        ) { user ->
            val activeOrders = user.sumInfo.activeOrders

            if (activeOrders > 0 && homePager.currentItem != 2) {
                val size = if (activeOrders < 1_000) activeOrders.toString() else "999"
                (root.getActivity() as HomeActivity).showBadge(size)
            }
        }

        // Only clears the restaurant locality while the activity is resumed, so an order cleared
        // in the background leaves the locality untouched.
        bind(
            S.order.getFlow()
        ) { order ->
            if (root.getActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && order == null) {
                send(CartMsg.CleanRestaurantLocality)
            }
        }

        // With an order present and the sheet hidden, the sheet gets a
        // FabTransformationSheetBehavior and any old cart button is swapped for a fresh one at
        // index 0, so only one button with that id exists.
        bind(
            S.order.getFlow()
        ) {
            if (it != null) {
                if (!karticka.isVisible()) {
                    (karticka.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                        FabTransformationSheetBehavior(root.context, null)

                    root.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.also {
                        homeCoordinator.removeView(it)
                    }

                    val floatingButton =
                        (homeCoordinator.inflate(R.layout.lietajuce_okruhle_tlacidlo) as FloatingActionButton).also {
                            // A click reports basket analytics, registers the back handler,
                            // signals openCart and expands the button, which lets the sheet
                            // behavior open the cart.
                            it.debounceClick {
                                state.value().order?.let { order ->
                                    root.context.adjustBasket(
                                        order.locality.municipality,
                                        order.cart.items.mapNotNull { it.categorySef }.toSet(),
                                        order.cart.items.mapNotNull { it.cuisine }.toSet(),
                                        order.restaurant.id,
                                        order.restaurant.name
                                    )
                                }
                                root.trackEvent("MenuCart")
                                onBackCloseCart()
                                openCart.updateFlowValue(Unit)
                                root.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.setExpanded(true)
                            }
                        }
                    homeCoordinator.addView(floatingButton, 0)
                }
                // If the sheet is already open, the back handler is re-registered so Back closes
                // the cart.
                if (karticka.isVisible()) {
                    onBackCloseCart()
                }
            } else {
                // Without an order, the sheet is hidden, its behavior is detached and the button
                // is removed, undoing the set-up above.
                karticka.invisible()
                (karticka.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = null
                root.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.also {
                    homeCoordinator.removeView(it)
                }
            }
        }

        // Passes the activity's referral launcher to the cart, whose close callback acts as a back
        // press and so reaches the cart back handler.
        cart.ordersCart((root.context as HomeActivity).referralResult) {
            root.getActivity().onBackPressed()
        }

        // A null tint list lets the menu icons keep their own colours.
        bottomNavigation.itemIconTintList = null

        // Reselection runs the same logic, so tapping the current tab again reloads its data and
        // logs an event.
        bottomNavigation.setOnNavigationItemReselectedListener { item ->
            menuTabLogic(item)
        }
        // Returning true lets the bar mark the tapped item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener {
            menuTabLogic(it)
            true
        }
    }
}

/**
 * Held weakly so a file-level variable cannot keep a destroyed binding and its views alive.
 */
private var cartBackBinding: WeakReference<HomeBinding>? = null

private fun HomeBinding.onBackCloseCart() {
    // Identity check: a second cart open on the same binding must not stack another back handler.
    if (cartBackBinding?.get() === this) return
    cartBackBinding = WeakReference(this)
    root.getActivity().onBackPressed {
        root.getActivity().hideKeyboard()
        // With no order left, Back tears down the sheet and button; otherwise it only collapses
        // the button, returning the sheet to the fab.
        if (state.value().order == null) {
            karticka.invisible()
            (karticka.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            root.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.also {
                homeCoordinator.removeView(it)
            }
        } else {
            root.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.setExpanded(
                false
            )
        }
        // Unregisters this one-shot handler and clears the reference, so the next cart open
        // registers a new handler.
        remove()
        cartBackBinding = null
        root.trackEvent("CartClose")
    }
}

/**
 * Switches page without animation, sends the target tab's load message and logs an event named
 * after the target tab and the page left. For example, leaving page 0 during a product search for
 * the for-you tab logs MenuForYouFulltextProducts.
 */
private fun HomeBinding.menuTabLogic(item: MenuItem) {
    getActivity().hideKeyboard()
    when (item.itemId) {
        R.id.tab_restaurants -> {
            // The restaurants tab alone refreshes the main screen instead of sending a load
            // message.
            refreshMainScreen(true)
            val currentPage = homePager.currentItem
            homePager.setCurrentItem(0, false)
            val searchLocality = state.value().searchLocality
            val search = state.value().filter.search

            when (currentPage) {
                0 -> when (search?.type) {
                    SearchType.restaurant -> trackEvent("MenuBistroSkFulltextRestaurants", searchLocality.selectedName)

                    SearchType.product -> trackEvent("MenuBistroSkFulltextProducts", searchLocality.selectedName)

                    else -> trackEvent("MenuBistroSkRestaurants", searchLocality.selectedName)
                }
                1 -> trackEvent("MenuBistroSkForYou", searchLocality.selectedName)
                2 -> trackEvent("MenuBistroSkProfile", searchLocality.selectedName)
            }

        }
        R.id.tab_for_you -> {
            val currentPage = homePager.currentItem
            homePager.setCurrentItem(1, false)
            send(Msg.LoadForYouSection)
            val searchLocality = state.value().searchLocality
            val search = state.value().filter.search

            when (currentPage) {
                0 -> when (search?.type) {
                    SearchType.restaurant -> trackEvent("MenuForYouFulltextRestaurants", searchLocality.selectedName)

                    SearchType.product -> trackEvent("MenuForYouFulltextProducts", searchLocality.selectedName)

                    else -> trackEvent("MenuForYouRestaurants", searchLocality.selectedName)
                }
                1 -> trackEvent("MenuForYouForYou", searchLocality.selectedName)
                2 -> trackEvent("MenuForYouProfile", searchLocality.selectedName)
            }

        }
        R.id.tab_my_bistro -> {
            val currentPage = homePager.currentItem
            homePager.setCurrentItem(2, false)
            send(UserMsg.RefreshUserData)
            val searchLocality = state.value().searchLocality
            val search = state.value().filter.search

            when (currentPage) {
                0 -> when (search?.type) {
                    SearchType.restaurant -> trackEvent("MenuProfileFulltextRestaurants", searchLocality.selectedName)

                    SearchType.product -> trackEvent("MenuProfileFulltextProducts", searchLocality.selectedName)

                    else -> trackEvent("MenuProfileRestaurants", searchLocality.selectedName)
                }
                1 -> trackEvent("MenuProfileForYou", searchLocality.selectedName)
                2 -> trackEvent("MenuProfileProfile", searchLocality.selectedName)
            }

            send(UserMsg.RefreshUserData)
            // Device-tracked orders load only when a device secret is stored.
            state.value().deviceSecret?.also {
                send(UserMsg.LoadTrackedOrderForDevice(it))
            }
        }
        else -> error("invalid home menu item: $item")
    }
}

/**
 * Pages 1 and 2 log their own screen view. Any other value, including 0 and -1, reports the
 * restaurant list with municipality and cuisine label, then a view event chosen by search type.
 */
private fun Context.trackMainScreen(page: Int) {
    if (page == 1) {
        trackEvent("ForYouScreenView")
    } else if (page == 2) {
        trackEvent("ProfileScreenView")
    } else {
        val filter = state.value().filter
        val selectedMunicipality = state.value().searchLocality.municipality

        adjustRestaurants(
            selectedMunicipality,
            filter.selectedCuisine()?.label
        )

        when (filter.search?.type) {
            SearchType.product -> {
                trackEvent("FulltextProductsScreenView")
            }

            SearchType.restaurant -> {
                trackEvent("FulltextRestaurantsScreenView")
            }

            else -> {
                trackEvent("RestaurantsScreenView")
            }
        }
    }
}

/**
 * Must be called before the activity reaches STARTED, as registerForActivityResult requires. Only
 * RESULT_OK results are handled; a missing REFERRAL_RESPONSE extra gives null and does nothing.
 */
fun AppCompatActivity.getReferralResult() = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
        val followUpAction = result.data?.extras
            ?.getString("REFERRAL_RESPONSE")
            ?.let { gson.fromJson(it, ReferralProgramSolutionWRP::class.java)?.program }

        when (followUpAction) {
            is ReferralProgramSolution.AddToCart -> {
                // Opens the cart through the same signal and button expansion as the cart button
                // click.
                openCart.updateFlowValue(Unit)
                findViewById<FloatingActionButton?>(R.id.floating_cart_button)?.setExpanded(true)
            }

            is ReferralProgramSolution.FinisOrder -> {
                // Completes the order by clicking the submit button if it is on screen, then drops
                // the stored referral code.
                findViewById<ExtendedFloatingActionButton?>(R.id.submit_order)?.performClick()
                referralCodeClear()
            }

            is ReferralProgramSolution.Login -> {
                // Inside HomeActivity the cart is collapsed and both pager and bar move to the
                // profile page; elsewhere a login screen is started.
                if (this is HomeActivity) {
                    findViewById<FloatingActionButton?>(R.id.floating_cart_button)?.setExpanded(false)
                    findViewById<ViewPager?>(R.id.home_pager)?.setCurrentItem(2)
                    findViewById<BottomNavigationView?>(R.id.bottom_navigation)?.selectedItemId = R.id.tab_my_bistro
                } else {
                    startLoginUserActivity(LoginFullOpener.Referral)
                }
            }

            is ReferralProgramSolution.Register -> startRegisterBistroActivity("")

            is ReferralProgramSolution.CloseCheckout -> {
                // Closes the checkout screen when this is one, then reloads the cart and clears
                // the code.
                if (this is CheckoutNewActivity) finish()

                send(CartMsg.LoadCart)

                referralCodeClear()
            }
            is ReferralProgramSolution.Cancel -> referralCodeClear()
            is ReferralProgramSolution.Continue -> referralCodeClear()
            is ReferralProgramSolution.CopyCode -> referralCodeClear()
            // Covers a missing or unparsed response, so the when stays exhaustive.
            null -> Unit
        }
    }
}
