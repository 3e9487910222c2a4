/*
 * Covers the customer's order history and order detail against the local server. Orders are
 * placed, delivered and sometimes rated through RPC before the app logs in. UserOrders is then
 * built, and its history page is found among the ViewPager's children by its visible sort row.
 * Rows are read by binding every adapter item into a fresh view holder, and the detail is opened
 * either from a row click or from a built intent. Reorder is checked both when it fills the cart
 * and opens the restaurant, and when the server refuses it; for the refusal, withoutProduct edits
 * the server's product table by reflection.
 */
package orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.send
import app.state
import core.UserMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.server
import testing.UiSteps
import ui.UserOrderDetail
import ui.UserOrders
import ui.restaurant_compose.RestaurantDetailCompose

/** Job 11: order history (sort), order detail and reorder into the cart. */
@RunWith(RobolectricTestRunner::class)
class UserOrdersTest {

    /** The history page: the list page whose sort row is shown. */
    private fun historyPage(orders: Activity): View? {
        val pager = orders.findViewById<ViewPager>(R.id.orders_viewpager)
        // Returns null while no page shows its sort row, so callers can poll until one does.
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.user_orders_sort).visibility == View.VISIBLE }
    }

    /** Restaurant names of the history rows as its list binds them, top first. */
    private fun restaurants(orders: Activity): List<String> {
        val list = historyPage(orders)?.findViewById<RecyclerView>(R.id.user_user_orders) ?: return emptyList()
        val adapter = list.adapter ?: return emptyList()
        // Each item is bound into its own new holder, so rows off screen are read too; items
        // without a restaurant_name view, such as the header, are dropped.
        return (0 until adapter.itemCount).mapNotNull { i ->
            val row = adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
            row.findViewById<TextView>(R.id.restaurant_name)?.text?.toString()
        }
    }

    private fun openDetail(id: String, restaurant: String): UserOrderDetail =
        Robolectric.buildActivity(
            UserOrderDetail::class.java,
            Intent(LocalApp.context, UserOrderDetail::class.java).putExtra("orderId", id).putExtra("RESTAURANT_NAME", restaurant)
        ).setup().get()

    /**
     * Settles through UiSteps until the text is shown; single() fails if the text is on more than
     * one shown view.
     */
    private fun button(activity: Activity, textId: Int): TextView {
        val text = activity.getString(textId)
        UiSteps.settle { activity.window.decorView.withText(text).isNotEmpty() }
        return activity.window.decorView.withText(text).single()
    }

    @Test
    fun historySortsByRatingOpensTheDetailAndReordersIntoTheCart() {
        LocalApp.pointAppAtLocalServer()
        val burger = placeOrder(shop = 102, product = 2201, qty = 4)
        deliver(burger)
        // The burger order gets grade 5, so sorting by rating puts it first.
        rpc("customer_submitRating", """["${orderId(burger)}",{"comment":"Dobré","ratingOverall":5,"deliveryStatus":2}]""")
        // This second order, from the default shop, is placed last, so it leads the default
        // newest-first list.
        deliver(placeOrder())
        logIn()

        val orders = Robolectric.buildActivity(UserOrders::class.java).setup().get()
        // Item 1 is the history page.
        orders.findViewById<ViewPager>(R.id.orders_viewpager).currentItem = 1
        // Newest first by default.
        UiSteps.settle { restaurants(orders).firstOrNull() == "Pizzeria Napoli" }

        orders.findViewById<View>(R.id.order_sort).performClick()
        // The popup is driven through its menu by choosing sort_rating, as a tap on that entry
        // would.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.sort_rating, 0)
        UiSteps.settle { restaurants(orders).firstOrNull() == "Burger House" }
        assertEquals(
            orders.getString(R.string.user_orders_sort_rating),
            historyPage(orders)!!.findViewById<TextView>(R.id.user_orders_sort_text).text.toString()
        )

        // The top row (under the header) opens its order's detail.
        val list = historyPage(orders)!!.findViewById<RecyclerView>(R.id.user_user_orders)
        // Position 0 is the header, so the first order sits at position 1; scrolling and settling
        // make its holder exist before the click.
        list.scrollToPosition(1)
        UiSteps.settle { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The row click starts UserOrderDetail; the test then builds that activity itself from the
        // same intent.
        val detailIntent = shadowOf(orders).nextStartedActivity
        assertEquals(UserOrderDetail::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(UserOrderDetail::class.java, detailIntent).setup().get()

        // With the products open and the review closed, a redraw of the detail turns only the products' arrow.
        UiSteps.settle { true }
        detail.findViewById<View>(R.id.products_parent).performClick()
        // 45° is set by hand, so the test can see the redraw overwrite it.
        val reviewArrow = detail.findViewById<View>(R.id.my_review_arrow).apply { rotation = 45f }
        // Reloading the order detail through the app's own message redraws the screen.
        send(UserMsg.LoadOrderDetail(orderId(burger)))
        UiSteps.settle { reviewArrow.rotation != 45f && detail.findViewById<View>(R.id.review_arrow).rotation == -180f }
        // The closed review arrow ends at 0°, while the open products arrow ends at -180°.
        assertEquals(0f, reviewArrow.rotation)

        button(detail, R.string.user_reorder_button).performClick()
        UiSteps.settle { detail.isFinishing }
        // Drains every started intent until none is left and keeps their class names, since the
        // reorder may start more than one screen.
        val started = generateSequence { shadowOf(detail).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), RestaurantDetailCompose::class.java.name in started)
        // The cart holds exactly the reordered product, with its original quantity of 4.
        assertEquals(listOf("Hranolky" to 4), state.value().order!!.cart.items.map { it.food.name to it.food.quantity })
    }

    @Test
    fun reorderRefusedByTheServerShowsWhyAndKeepsTheDetail() {
        LocalApp.pointAppAtLocalServer()
        val hash = placeOrder(shop = 102, product = 2201, qty = 4)
        deliver(hash)
        logIn()
        val detail = openDetail(orderId(hash), "Burger House")
        val reorder = button(detail, R.string.user_reorder_button)

        // The restaurant no longer offers what was ordered: the server refuses the reorder (411).
        withoutProduct(2201) {
            reorder.performClick()
            // Waits for a dialog showing reorder_error_title; the product is put back only after
            // the dialog appears.
            UiSteps.settle { ShadowDialog.getLatestDialog()?.window?.decorView?.withText(detail.getString(R.string.reorder_error_title))?.isNotEmpty() == true }
        }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText("Produkty už nie sú v ponuke").isNotEmpty())
        // The refusal leaves the detail open.
        assertFalse(detail.isFinishing)
    }

    /** Runs [block] while the local server's menu lacks [product] (the server has no call for that). */
    private fun withoutProduct(product: Long, block: () -> Unit) {
        // Reads the server's private st field by reflection, then the products map inside it.
        val st = server.javaClass.getDeclaredField("st").apply { isAccessible = true }.get(server)
        @Suppress("UNCHECKED_CAST")
        val products = st.javaClass.getDeclaredField("products").apply { isAccessible = true }.get(st) as MutableMap<Long, Any>
        // While holding the lock on the st object, copies the whole map in its order and then
        // removes product.
        val all = synchronized(st) { LinkedHashMap(products).also { products.remove(product) } }
        try {
            block()
        } finally {
            // finally restores the map even if block fails, clearing it first so it ends equal to
            // the copy.
            synchronized(st) { products.clear(); products.putAll(all) }
        }
    }
}
