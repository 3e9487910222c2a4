/*
 * Builds the restaurant reviews screen. startRestaurantReview passes the restaurant id as JSON
 * plus the name in the intent, and restaurantReviews reads them back, sends a load message and
 * binds the combined ratings and login flows to a handler. The header helpers fill either classic
 * views or a Compose rating panel. showReviewsInTabs rebuilds the tabs and swaps the recycler
 * content per tab, and reviewItem builds one row with expandable text, food grades and a
 * restaurant response. Ratings are mapped to colors and progress drawables by fixed numeric bands.
 */
package ui

import analytics.trackEvent
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.viewbinding.ViewBinding
import app.S
import app.flow
import app.gson
import app.nullIfEmpty
import app.restaurantRatings
import app.send
import app.session
import app.toJson
import common.attachedScope
import common.bind
import common.color
import common.context
import common.debounceClick
import common.drawable
import common.formattedString
import common.gone
import common.intent
import common.isNotBlank
import common.item
import common.latest
import common.layoutInflater
import common.setString
import common.string
import common.toHtml
import common.visible
import common.visibleIf
import core.RestaurantMsg
import functional.get
import kotlinx.coroutines.flow.map
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import model.DeliveryRating
import model.MerchandiseType
import model.Rating
import model.Restaurant
import model.RestaurantId
import model.RestaurantRating
import model.Review
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.FoodReviewBinding
import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding
import sk.evlenex.bistro.databinding.RestaurantReviewsBinding
import sk.evlenex.bistro.databinding.ReviewEmptyBinding
import ui.common.RatingStarsWithStroke
import ui.common.ratingColor
import com.google.android.material.tabs.TabLayout

/**
 * Intent extra keys written by startRestaurantReview and read back in restaurantReviews, so both
 * sides must use these same constants.
 */
private const val EXTRA_RESTAURANT_ID = "EXTRA_RESTAURANT_ID"
private const val EXTRA_RESTAURANT_NAME = "EXTRA_RESTAURANT_NAME"

/**
 * The id travels as a JSON string rather than a parcelable, so the reading side must decode it
 * with gson into RestaurantId.
 */
fun AppCompatActivity.startRestaurantReview(restaurantId: RestaurantId, restaurantName: String) {
    startActivity(Intent(this, RestaurantReviewsActivity::class.java).also {
        it.putExtra(EXTRA_RESTAURANT_ID, restaurantId.toJson())
        it.putExtra(EXTRA_RESTAURANT_NAME, restaurantName)
    })
}

/**
 * Precondition: the activity was started through startRestaurantReview, because a missing id extra
 * makes the first !! throw. A missing name only leaves the toolbar title null.
 */
fun RestaurantReviewsBinding.restaurantReviews() = with(root) {
    // The second !! also throws if the JSON decodes to null.
    val restaurantId = gson.fromJson(intent.getStringExtra(EXTRA_RESTAURANT_ID)!!, RestaurantId::class.java)!!
    val restaurantName = intent.getStringExtra(EXTRA_RESTAURANT_NAME)

    toolbar.toolbarHome.title = restaurantName

    // Loading is requested once here, and the error button's retry sends the same message with the
    // same id.
    send(RestaurantMsg.LoadRestaurantReviews(restaurantId))
    reviewsError.errorButton.debounceClick { send(RestaurantMsg.LoadRestaurantReviews(restaurantId)) }

    // Re-renders whenever ratings or login state change. The header and tabs are drawn only once
    // ratings are loaded.
    attachedScope {
        // The session is reduced to a non-null check, so the handler sees only whether a user is
        // logged in, never the session contents.
        bind(
            latest(
                S.restaurantRatings[restaurantId].flow,
                S.session.flow.map { it != null }
            ),
            RestaurantReviewsPairHandler(this@restaurantReviews, reviewsParent)
        )
    }
}

/**
 * Two mutually exclusive header layouts: for a courier restaurant only the Compose panel is
 * visible, otherwise only the classic views, the percent block and the divider are.
 */
internal fun RestaurantReviewsBinding.headerRatings(rating: Rating, isBistroCourier: Boolean, merchandiseType: MerchandiseType) {
    header.restaurantReviewFull.root.visibleIf(!isBistroCourier)
    header.restaurantPercentRating.visibleIf(!isBistroCourier)
    header.divider.visibleIf(!isBistroCourier)
    header.restaurantReviewFullCompose.visibleIf(isBistroCourier)
    if (isBistroCourier) {
        header.restaurantReviewFullCompose.setContent { BistroCarrierHeaderRating(rating, merchandiseType) }
    } else {
        // The title label depends on merchandise type: restaurants show taste, any other type
        // shows quality.
        header.restaurantReviewFull.ratingTasteTitle.setText(
            if (merchandiseType == MerchandiseType.Restaurant)
                R.string.restaurant_review_taste
            else
                R.string.shop_review_quality
        )
        header.restaurantReviewFull.numberRatings.text = rating.count.toString()

        // Shown with one decimal and a dot separator, so 3.96 becomes "4.0".
        header.restaurantReviewFull.headerNumberRatingFull.text = formatAverage(rating.average)
        header.restaurantReviewFull.headerNumberRatingFull.setTextColor(ratingColor(rating.average, context))

        header.restaurantReviewFull.headerStarsRatingFullCompose.apply {
            // Disposing the composition with the view tree lifecycle keeps the stars composition
            // from outliving the screen.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RatingStarsWithStroke(size = 16.dp, rateProgress = rating.average)
            }
        }

        header.restaurantReviewFull.ratingDeliveryItem.visibleIf(!isBistroCourier)
        // Ratings are scaled by 100 into the integer progress, so a delivery of 4.2 gives 420. How
        // full the bar looks depends on the bar's maximum set in the layout.
        header.restaurantReviewFull.ratingDelivery.progress = ((rating.delivery) * 100).toInt()
        // The drawable color follows the same band as the value, for example red for 3.0 and grey
        // for 0.
        header.restaurantReviewFull.ratingDelivery.progressDrawable = ratingDrawable(rating.delivery)

        header.restaurantReviewFull.ratingTaste
            .also {
                it.progress = ((rating.food) * 100).toInt()
                it.progressDrawable = ratingDrawable(rating.food)
            }
    }
}

/**
 * Compose version of the header for courier restaurants. It prints the average with toString
 * instead of formatAverage, so 4.25 shows as "4.25" and not one decimal. Colors come from the
 * single-argument ratingColor, not the Context overload here.
 */
@Composable
private fun BistroCarrierHeaderRating(rating: Rating, type: MerchandiseType) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 24.dp)
            .background(MaterialTheme.colors.background)
            .border(0.5.dp, colorResource(R.color.border_color), RoundedCornerShape(8.dp))
            .height(IntrinsicSize.Min)
            .padding(12.dp)
    ) {
        Text(
            text = rating.average.toString(),
            color = ratingColor(rating.average),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        RatingStarsWithStroke(size = 16.dp, rateProgress = rating.average)
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(colorResource(R.color.border_color))
        )
        Column(
            modifier = Modifier.fillMaxHeight()
        ) {
            Text(
                text = stringResource(
                    if (type == MerchandiseType.Restaurant)
                        R.string.restaurant_review_taste
                    else
                        R.string.shop_review_quality
                ),
                color = colorResource(R.color.charcoal),
                fontSize = 13.sp
            )
            Text(
                text = stringResource(R.string.rating_rating, rating.count),
                color = colorResource(R.color.charcoal),
                fontSize = 13.sp
            )
        }
        // The two weight(1f) children split this column's height evenly between the progress bar
        // box and the count text.
        Column(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .weight(1f)
            ) {
                // Food rating is divided by the 0 to 5 scale, so 4.0 gives progress 0.8.
                LinearProgressIndicator(
                    progress = rating.food / MAX_RATE_PROGRESS,
                    color = ratingColor(rating.food),
                    backgroundColor = colorResource(R.color.mozzarella),
                    modifier = Modifier
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
            }
            Text(
                text = rating.count.toString(),
                color = colorResource(R.color.charcoal),
                fontSize = 13.sp,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * The separator is forced to '.', so a locale that uses commas still shows "4.5". A new formatter
 * is built on every call.
 */
private fun formatAverage(average: Float) = DecimalFormat("0.0", DecimalFormatSymbols().apply { decimalSeparator = '.' }).format(average)

/**
 * Fills the three delivery percentage labels from the raw counts in deliveryRating.
 */
internal fun RestaurantReviewsBinding.showDeliveryPercentage(deliveryRating: DeliveryRating) {
    // Truncates rather than rounds: ontime 2 of 3 gives 66 and early 1 of 3 gives 33. With a total
    // of zero and zero counts, 0/0.0 is NaN, which toInt turns into 0.
    fun roundedPercents(x: Int, total: Int): Int {
        return (x.toDouble() / total * 100).toInt()
    }

    val ratingInTimePercent: Int = roundedPercents(deliveryRating.ontime, deliveryRating.total)
    val ratingEarlierPercent: Int = roundedPercents(deliveryRating.early, deliveryRating.total)
    // The late share is whatever remains, so it absorbs the truncation loss: with 66 and 33 it
    // becomes 1, not 33.
    val ratingLaterPercent = 100 - (ratingInTimePercent + ratingEarlierPercent)

    header.ratingInTimeNumber.text = ratingInTimePercent.toString()
    header.ratingEarlierNumber.text = ratingEarlierPercent.toString()
    header.ratingLaterNumber.text = ratingLaterPercent.toString()
}

/**
 * The listener is installed before any tab is added because TabLayout selects the first tab added
 * to an empty layout and fires onTabSelected. Adding tabs first would leave the list unfilled.
 * Clearing the old listeners and tabs stops repeated renders from stacking handlers or duplicating
 * tabs.
 */
internal fun RestaurantReviewsBinding.showReviewsInTabs(restaurant: Restaurant, ratings: RestaurantRating, isLoggedUser: Boolean) {
    // Only empty strings are dropped, so a whitespace-only text still counts as a comment here,
    // although the row hides its text with isNotBlank.
    val ratingsWithComment: List<Review> = ratings.reviews.filter { it.text.isNotEmpty() }

    header.reviewTabLayout.clearOnTabSelectedListeners()
    header.reviewTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            reviewRecycler.showOnlyChanged(
                when (tab.tag!! as SelectedTab) {
                    // Each tab passes isLast for its own list, so only the final row of that list
                    // hides its bottom divider.
                    SelectedTab.WithComment -> ratingsWithComment.mapIndexed { index, review ->
                        reviewItem(review, restaurant.name, index == ratingsWithComment.size - 1, restaurant.merchandiseType)
                    }
                    // Only the All tab falls back to the empty screen. The comment and user tabs
                    // exist only when their lists are non-empty, so they never need a fallback.
                    SelectedTab.All -> ratings.reviews.mapIndexed { index, review ->
                        reviewItem(review, restaurant.name, index == ratings.reviews.size - 1, restaurant.merchandiseType)
                    }.nullIfEmpty() ?: emptyScreen(isLoggedUser, restaurant.id)
                    SelectedTab.User -> ratings.myReviews.mapIndexed { index, review ->
                        reviewItem(review, restaurant.name, index == ratings.myReviews.size - 1, restaurant.merchandiseType)
                    }
                }
            )
            // An analytics event is sent only when the user's own reviews tab is selected, keyed
            // by the restaurant's sefName.
            if (tab.tag!! as SelectedTab == SelectedTab.User) {
                root.trackEvent("RestaurantMyReviews", restaurant.id.sefName.value)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })

    header.reviewTabLayout.removeAllTabs()
    // Tab order is comments (if any), All, then own reviews (if any). The first tab added is
    // selected, so the screen opens on comments when there are any and otherwise on All.
    if (ratingsWithComment.isNotEmpty()) {
        header.reviewTabLayout.addTab(header.reviewTabLayout.newTab().setText(R.string.review_with_comments).setTag(SelectedTab.WithComment))
    }
    header.reviewTabLayout.addTab(header.reviewTabLayout.newTab().setText(R.string.review_all_title).setTag(SelectedTab.All))
    if (ratings.myReviews.isNotEmpty()) {
        header.reviewTabLayout.addTab(header.reviewTabLayout.newTab().setText(R.string.review_my_title).setTag(SelectedTab.User))
    }
}

/**
 * Builds one recycler row. The name and merchandise type only feed the response label, and isLast
 * only controls the bottom divider.
 */
fun reviewItem(review: Review, restaurantName: String, isLast: Boolean, merchandiseType: MerchandiseType) =
    item(RestaurantReviewItemBinding::inflate) {
        starsRatingCompose.setContent {
            ReviewStarsContent(review)()
        }

        dsaReport.setContent {
            ReviewReportContent(this@item, review)()
        }

        dsaReportResponse.setContent {
            ReviewReplyReportContent(this@item, review)()
        }

        dividerBottom.visibleIf(!isLast)

        numberRating.setTextColor(ratingColor(review.rating, context))

        wordRating.setTextColor(ratingColor(review.rating, context))
        wordRating.text = root.textRating(review.rating)
        numberRating.text = review.rating.toString()

        // The outer layout animates only siblings shifting when children appear or disappear,
        // while the inner layout animates its children fading in and out and resizing. Together,
        // expanding the food grades or the response animates inside the row and pushes the rest
        // smoothly.
        reviewLayout.layoutTransition = LayoutTransition().apply {
            disableTransitionType(LayoutTransition.CHANGING)
            enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
            disableTransitionType(LayoutTransition.APPEARING)
        }

        reviewAnimationLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            enableTransitionType(LayoutTransition.DISAPPEARING)
            enableTransitionType(LayoutTransition.APPEARING)
        }

        // When food grades exist a "more" string is appended before HTML conversion, and the text
        // stays visible even with an empty review text so that the food grades can still be
        // opened.
        reviewText.text = (review.text + if (review.foodReview.isNotEmpty()) string(R.string.review_food_more) else "").toHtml()
        reviewText.visibleIf(review.text.isNotBlank() || review.foodReview.isNotEmpty())

        // A tap on the text hides any response and toggles the food grades, which open only if
        // there are any. It also swaps in the review text alone, without the appended suffix, when
        // the shown text is shorter than the raw review string.
        val onClickReviewText = {
            if (reviewResponse.visibility == View.VISIBLE) {
                reviewResponse.gone()
            }
            if (reviewText.text.length < review.text.length) {
                reviewText.text = review.text.toHtml()
            }
            if (foodReviewLayout.visibility == View.VISIBLE) {
                foodReviewLayout.gone()
            } else {
                if (review.foodReview.isNotEmpty()) {
                    foodReviewLayout.visible()
                }
            }
        }
        // Each row starts with the food grades collapsed, whatever state the view had before.
        foodReviewLayout.gone()
        reviewText.debounceClick { onClickReviewText() }

        // format data
        dateAndAuthor.text = "${review.date.dateFormatWitTextMonth}, ${review.author}"

        restaurantReviewResponseShowMore.debounceClick {
            if (foodReviewLayout.visibility == View.VISIBLE) {
                foodReviewLayout.gone()
            }
            reviewResponse.visible()
        }

        // Old food rows are removed before one inflated row is added per food item, so rebinding
        // the same view does not duplicate them.
        foodReview.removeAllViews()
        for (food in review.foodReview) {
            val foodBinding = FoodReviewBinding.inflate(layoutInflater)
            foodBinding.foodName.setString(food.name)
            foodBinding.foodRating.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    RatingStarsWithStroke(rateProgress = food.grade)
                }
            }
            foodReview.addView(foodBinding.root)
        }

        val response = review.response
        // A null or empty response hides the whole response block and registers no pre-draw
        // listener.
        if (response.isNullOrEmpty()) {
            reviewResponse.gone()
        } else {
            reviewResponse.visible()
            // The label uses the restaurant wording for restaurants and the shop wording for any
            // other merchandise type, with the restaurant name filled in.
            restaurantReviewResponseRestaurantName.text = formattedString(R.string.order_detail_restaurant_review.let { if (merchandiseType == MerchandiseType.Restaurant) it else R.string.order_detail_shop_review }, restaurantName)
            restaurantReviewResponseResponse.text = response
            // The response's pixel width is measured with a bare Paint at size 14, which is not
            // scaled like sp text, and the onPreDraw check below compares that width to the real
            // view width.
            val bounds = Rect()
            val textPaint = Paint().apply {
                textSize = 14f
            }
            textPaint.getTextBounds(response, 0, response.length, bounds)
            root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Widths are only known after layout, hence the pre-draw check. The response is
                    // measured with a 14 px paint; if it is at least as wide as the view, three lines
                    // are allowed, else one. Returning true lets the frame draw. It runs once: setting
                    // maxLines lays the view out again, which would repeat on every frame and undo "show more".
                    root.viewTreeObserver.removeOnPreDrawListener(this)
                    val maxLinesResponse: Int = if (bounds.width() >= restaurantReviewResponseResponse.width) {
                        3
                    } else {
                        1
                    }
                    restaurantReviewResponseShowMore.maxLines = maxLinesResponse
                    return true
                }
            })
        }

        // "Show more" closes the food grades, shows the response and lifts the line limit set by
        // the pre-draw check.
        val onClickShowMore = {
            if (foodReviewLayout.visibility == View.VISIBLE) {
                foodReviewLayout.gone()
            }
            reviewResponse.visible()
            restaurantReviewResponseShowMore.maxLines = Int.MAX_VALUE
        }

        restaurantReviewResponseShowMore.debounceClick { onClickShowMore() }
    }

/**
 * Single-row list shown when there are no reviews at all. A logged-in user gets the empty wording,
 * and anyone else gets the logged-out wording plus a login button whose click goes to
 * EmptyReviewClick with the restaurant id.
 */
private fun emptyScreen(isLogged: Boolean, restaurantId: RestaurantId) = listOf(
    item(ReviewEmptyBinding::inflate) {
        reviewEmptyTitle.text = if (isLogged) string(R.string.review_empty_text_title) else string(R.string.review_empty_unlogged_text_title)
        reviewEmptyDescription.text = if (isLogged) string(R.string.review_empty_text_desc) else string(R.string.review_empty_unlogged_text_desc)
        reviewEmptyLogin.visibleIf(!isLogged)

        reviewEmptyLogin.debounceClick(EmptyReviewClick(this, restaurantId))
    }
)

/**
 * Resolves the rating's color band to an actual color through the context.
 */
fun ratingColor(rating: Float, context: Context) = context.color(ratingColorRes(rating))

fun ratingColorWithAlpha(rating: Float, context: Context) = context.color(ratingColorWithAlphaRes(rating))

/**
 * The ranges are closed and checked in order, so 4.5 is green, 3.5 is blue and 0.1 is red. Exactly
 * 0 is grey, while values such as 0.05 or anything above 5 fall to the green default.
 */
private fun ViewBinding.ratingDrawable(oneRating: Float) = root.drawable(
    when {
        oneRating in 4.5..5.0 -> R.drawable.rating_green
        oneRating in 3.5..4.5 -> R.drawable.rating_blue
        oneRating in 0.1..3.5 -> R.drawable.rating_red
        oneRating == 0f -> R.drawable.rating_grey
        else -> R.drawable.rating_green
    }
)

/**
 * Same bands as ratingDrawable, but 0, values under 0.1 and values above 5 all get charcoal, so
 * 0.05 is charcoal here yet green as a drawable.
 */
fun ratingColorRes(rating: Float) = when {
    rating in 4.5..5.0 -> R.color.green
    rating in 3.5..4.5 -> R.color.blue_rating
    rating in 0.1..3.5 -> R.color.red
    else -> R.color.charcoal
}

/**
 * Same bands as ratingColorRes, returning the low-alpha variant of each color, with charcoal for
 * values outside the bands.
 */
fun ratingColorWithAlphaRes(rating: Float) = when {
    rating in 4.5..5.0 -> R.color.green_10
    rating in 3.5..4.5 -> R.color.blue_rating_10
    rating in 0.1..3.5 -> R.color.red_10
    else -> R.color.charcoal_10
}

/**
 * The top of the star scale, used to turn a food rating into 0 to 1 indicator progress.
 */
private const val MAX_RATE_PROGRESS = 5f
