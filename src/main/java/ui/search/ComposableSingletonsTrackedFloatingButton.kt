/*
 * Renders a floating card for the tracked orders, one order per page of a horizontal pager, which
 * the user can drag vertically over the screen. Orders are read from the shared app state on each
 * composition. The outer box measures its height to find how far up the card may travel, and the
 * card's offset adds up drag deltas and is clamped to that distance. Analytics events are sent
 * when the card appears while the home pager is on its first page and whenever a drag starts.
 */
package ui.search

import analytics.trackEvent
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.viewpager.widget.ViewPager
import functional.getValueOrNull
import kotlin.math.roundToInt
import shared.selectState
import sk.evlenex.bistro.R

internal object ComposableSingletonsTrackedFloatingButton {
    /**
     * Remembers, per call site, the drag offset in pixels (negative is up), whether a drag is in
     * progress, the measured travel limit and a flag that arms the show event. LocalContext must
     * be an Activity, because the cast below throws otherwise.
     */
    val lambda1: @Composable () -> Unit =
        {
            val offsetY = remember { mutableStateOf(0f) }
            val dragging = remember { mutableStateOf(false) }
            val maxScrollY = remember { mutableStateOf(0) }
            val localDensity = LocalDensity.current
            val context = LocalContext.current
            val showTrackingAnalytics = remember { mutableStateOf(true) }

            val trackedOrders = selectState {
                when {
                    // A set session takes precedence: its user's active orders are used even when
                    // they resolve to null, and the device-tracked orders are then not consulted.
                    it.session != null ->
                        it.session?.getValueOrNull()?.user?.activeOrders

                    // Without a session, the device-tracked orders are copied into a new map with
                    // the same entries and order.
                    it.trackedOrdersForDevice != null ->
                        it.trackedOrdersForDevice?.getValueOrNull()?.mapValues { it.value }

                    else -> null
                }
            }
            val pagerState = rememberPagerState(pageCount = { trackedOrders?.size ?: 0 })
            if (showTrackingAnalytics.value && trackedOrders?.isNotEmpty() == true) {
                (context as Activity).findViewById<ViewPager>(R.id.home_pager)
                    ?.let { viewPager ->
                        if (viewPager.currentItem == 0) {
                            // The flag is reset after this block to true only when there are no
                            // orders, so the event fires once for each stretch of non-empty
                            // orders. With 2 orders it fires, and later recompositions with 2
                            // orders skip it; dropping to 0 re-arms it, and a new order fires it
                            // again. If the home pager is missing or not on item 0 at that moment,
                            // the flag is still cleared.
                            context.trackEvent("TrackingFloatingButtonShow")
                        }
                    }
            }
            showTrackingAnalytics.value = trackedOrders?.isEmpty() ?: true

            if (trackedOrders?.isNotEmpty() == true) {
                // The top 110dp stays clear. The measured height, minus the 74dp card and the 10dp
                // indicator row when there are several orders, gives the upward travel. At density
                // 2, a height of 1200px and two orders, that is 1200 - 148 - 20 = 1032px; until
                // the box is measured the limit is 0.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 110.dp, bottom = 8.dp)
                        .onGloballyPositioned { coordinates ->
                            maxScrollY.value =
                                coordinates.size.height -
                                        with(localDensity) { 74.dp.toPx().toInt() } - // order height
                                        with(localDensity) { (if (trackedOrders.size > 1) 10 else 0).dp.toPx().toInt() } // for indicators
                        }
                        .background(Color.Transparent),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val state = rememberDraggableState {
                        // Raw deltas are added without limit; upward drags are negative.
                        offsetY.value += it
                    }
                    Box(
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .fillMaxWidth()
                            .offset {
                                // Only the displayed offset is clamped, so offsetY can overshoot.
                                // At -1500 with a limit of 1032, the card shows at -1032, and a
                                // 200px downward drag leaves -1300, still pinned at the top.
                                IntOffset(
                                    x = 0,
                                    y = offsetY.value
                                        .roundToInt()
                                        .coerceIn(-maxScrollY.value..0)
                                )
                            }
                            .draggable(
                                state = state,
                                orientation = Orientation.Vertical,
                                onDragStarted = {
                                    dragging.value = true
                                    context.trackEvent("TrackingFloatingButtonDragAndDrop")
                                },
                                onDragStopped = {
                                    dragging.value = false
                                },
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        HorizontalPager(
                            state = pagerState,
                        ) { page ->
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Page i shows the i-th value in the map's iteration order, and
                                // the pager's page count is that same map's size.
                                TrackingOrderItem(dragging, context, trackedOrders.values.elementAt(page))
                            }
                        }
                        // Page indicators when more than one order is tracked
                        if (trackedOrders.size > 1) {
                            // Its 10dp height matches the space taken off the travel limit when
                            // several orders are shown.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .align(alignment = Alignment.BottomCenter)
                                    .height(10.dp)
                                    .padding(bottom = 4.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // Draws one 5dp dot per order; the dot for the pager's current
                                // page is orange.
                                trackedOrders.values.forEachIndexed { index, _ ->
                                    Box(
                                        modifier = Modifier
                                            .padding(horizontal = 2.dp)
                                            .size(5.dp)
                                            .clip(CircleShape)
                                            .background(
                                                colorResource(
                                                    if (pagerState.currentPage == index) {
                                                        R.color.orange
                                                    } else {
                                                        R.color.tracking_dot
                                                    }
                                                )
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
}
