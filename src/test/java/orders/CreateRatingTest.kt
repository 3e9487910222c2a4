/*
 * Exercises rating a delivered order against the local server. A helper places and delivers an
 * order, logs in and opens its UserOrderDetail. openRating then presses a detail button and builds
 * CreateRatingActivity from the intent that the click started. Stars are tapped with raw touch
 * events at computed positions, and the comment is typed before send is pressed. Every result is
 * checked through the server's customer_getOrderDetail answer, not only on screen.
 */
package orders

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.evlenex.bistro.R
import testing.LocalApp
import ui.CreateRatingActivity
import ui.UserOrderDetail

/** Job 12: rate a delivered order from its detail, then edit the rating. */
@RunWith(RobolectricTestRunner::class)
class CreateRatingTest {

    /**
     * Waits until some shown view carries the string, then demands exactly one such view; single()
     * fails if the text appears twice.
     */
    private fun button(activity: Activity, textId: Int): TextView {
        val text = activity.getString(textId)
        LocalApp.waitUntil { activity.window.decorView.withText(text).isNotEmpty() }
        return activity.window.decorView.withText(text).single()
    }

    /** A delivered order of the logged-in customer, its detail open; gives the order id and the detail. */
    private fun deliveredOrderDetail(): Pair<String, UserOrderDetail> {
        LocalApp.pointAppAtLocalServer()
        // Order matters: the order is placed and delivered through RPC before the app logs in, so
        // the detail loads an order that is already delivered.
        val hash = placeOrder()
        deliver(hash)
        logIn()
        val id = orderId(hash)
        return id to Robolectric.buildActivity(
            UserOrderDetail::class.java,
            Intent(LocalApp.context, UserOrderDetail::class.java).putExtra("orderId", id).putExtra("RESTAURANT_NAME", "Pizzeria Napoli")
        ).setup().get()
    }

    /** Opens the rating screen the detail's [buttonText] button starts. */
    private fun openRating(detail: UserOrderDetail, buttonText: Int): CreateRatingActivity {
        button(detail, buttonText).performClick()
        // The rating screen is built from the exact intent the click produced, so whatever extras
        // the detail put in it reach the screen.
        return Robolectric.buildActivity(CreateRatingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    /** Taps star [star] (1..5) of the food rating: 16dp padding, then 32dp stars 8dp apart. */
    private fun CreateRatingActivity.tapStar(star: Int) {
        val stars = findViewById<View>(R.id.ratings_compose)
        val dp = resources.displayMetrics.density
        // Centre of star n is 16dp padding, plus 40dp for each earlier star (a 32dp star and an
        // 8dp gap), plus 16dp for half a star; star 4 gives 16 + 120 + 16 = 152dp, times density.
        val x = (16 + (star - 1) * 40 + 16) * dp
        val y = 32 * dp
        val t = SystemClock.uptimeMillis()
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // DOWN and UP at the same point, 20 ms apart, make a tap rather than a drag.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun CreateRatingActivity.send(comment: String) {
        findViewById<EditText>(R.id.rating_comment).setText(comment)
        findViewById<View>(R.id.rate_button).performClick()
    }

    /**
     * Reads the order back from the server as the seeded customer, so the test checks what was
     * stored rather than what the screen shows.
     */
    private fun serverDetail(id: String) = rpc("customer_getOrderDetail", """["$id"]""").asJsonObject

    @Test
    fun rateADeliveredOrderThenEditTheRating() {
        val (id, detail) = deliveredOrderDetail()

        val rating = openRating(detail, R.string.rate_order_button)
        rating.tapStar(4)
        rating.send("Chutné")
        // The rating screen finishes once sending is done; waiting for that puts the server reads
        // after the save.
        LocalApp.waitUntil { rating.isFinishing }
        assertEquals(4, serverDetail(id)["ratingGrade"].asInt)
        assertEquals("Chutné", serverDetail(id)["ratingText"].asString)

        // The reloaded detail offers to edit it; the edit screen starts from the stored rating.
        val edit = openRating(detail, R.string.rate_edit_order_button)
        // Waiting for the stored comment shows that the edit screen has loaded the existing rating
        // before it is changed.
        LocalApp.waitUntil { edit.findViewById<EditText>(R.id.rating_comment).text.toString() == "Chutné" }
        edit.tapStar(2)
        edit.send("Studené")
        LocalApp.waitUntil { edit.isFinishing }
        assertEquals(2, serverDetail(id)["ratingGrade"].asInt)
        assertEquals("Studené", serverDetail(id)["ratingText"].asString)
    }

    @Test
    fun ratingWithoutAGradeIsRefusedAndTheScreenStays() {
        val (id, detail) = deliveredOrderDetail()
        val rating = openRating(detail, R.string.rate_order_button)

        // No star is tapped, so the grade stays unset when the comment is sent.
        rating.send("Bez hviezdičiek")

        LocalApp.waitUntil { rating.window.decorView.withText("Neplatné hodnotenie").isNotEmpty() }
        assertFalse(rating.isFinishing)
        // The server still marks the order as unrated, so nothing was saved.
        assertFalse(serverDetail(id)["isRated"].asBoolean)
    }
}
