/*
 * Renders one active order as a rounded card and starts loading tracked orders for the device.
 * TrackingOrderItem lays out the card as a row: the tracking-state icon with an ETA over it, then
 * the shop name and state text, then a divider and an arrow. Tapping the card opens the order
 * detail screen and logs an analytics event, with further taps blocked for about one second.
 * TrackingOrders sends a load message for the device's orders once a device secret is present in
 * app state.
 */
package ui.search

import analytics.trackEvent

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.send
import app.state

import core.UserMsg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import model.ActiveOrder
import model.PlannedOrderState
import model.getImageFloatingResource

import sk.evlenex.bistro.R

import ui.common.BistroTheme
import ui.common.Image
import ui.user.orders.startTrackingOrderDetail

/**
 * The dragging state is read inside graphicsLayer, so the card shrinks to 0.96 scale and 0.9 alpha
 * while it is dragged.
 */
@Composable
internal fun TrackingOrderItem(dragging: State<Boolean>, context: Context?, order: ActiveOrder) {
    // True means a tap is accepted. A handled tap sets it to false until the delayed reset below
    // sets it back to true.
    val clickDebounce = remember { mutableStateOf(true) }

    // Re-enable clicks one second after a click
    LaunchedEffect(clickDebounce.value) {
        // The effect restarts every time the flag changes, so it does nothing when the flag has
        // just become true.
        if (!clickDebounce.value) {
            // The one-second wait runs on the IO dispatcher so that it does not block the main
            // thread.
            launch(Dispatchers.IO) {
                Thread.sleep(1000)
                clickDebounce.value = true
            }
        }
    }

    // Shadow comes before background and clip, so the shadow is drawn outside the rounded clip.
    // Clip comes before clickable, so the touch ripple stays inside the 8dp corners.
    val clickable = Modifier.fillMaxWidth().padding(horizontal = 8.dp).height(74.dp).graphicsLayer {
        this.alpha = if (dragging.value) 0.9f else 1.0f
        this.scaleX = if (dragging.value) 0.96f else 1.0f
        this.scaleY = if (dragging.value) 0.96f else 1.0f
    }.shadow(
        elevation = 6.dp,
        shape = RoundedCornerShape(8.dp),
    ).background(
        color = colorResource(R.color.tumeric),
        shape = RoundedCornerShape(8.dp)
    ).clip(RoundedCornerShape(8.dp)).clickable {
        // Only the first tap in a debounce window acts. The flag is cleared even when context is
        // null, in which case nothing opens and no event is logged.
        if (clickDebounce.value) {
            clickDebounce.value = false
            context?.run {
                startTrackingOrderDetail(order.orderHash)
                trackEvent("TrackingFloatingButtonClick", order.orderHash)
            }
        }
    }

    Column(
        modifier = clickable,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // Keying on the state makes the image restart whenever the tracking state changes.
                key(order.trackingState) {
                    Image(
                        order.trackingState.getImageFloatingResource(),
                        Modifier.size(54.dp),
                    )
                }

                // The Box stacks the ETA column over the icon, except for finished or canceled
                // orders.
                if (order.trackingState != PlannedOrderState.Finished && order.trackingState != PlannedOrderState.Canceled) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Remembered across recompositions, so each shrink step below carries over
                        // to later layouts. It starts at 16sp.
                        var fontSize by remember { mutableStateOf(16.sp) }
                        Text(
                            modifier = Modifier.width(28.dp),
                            fontWeight = FontWeight.Bold,
                            text = order.eta ?: "-",
                            fontSize = fontSize,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            onTextLayout = { textLayoutResult ->
                                // Shrink the text until it fits without ellipsis
                                if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                                    fontSize *= 0.9
                                }
                            },
                            style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                        // With font padding removed, the -2dp offset tucks the unit label up under
                        // the number.
                        Text(
                            text = "min.",
                            fontSize = 10.sp,
                            modifier = Modifier.offset(y = (-2).dp),
                            maxLines = 1,
                            style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }

            // Weight 1f gives this column all the width left after the icon box, the divider and
            // the 28dp arrow box.
            Column(
                modifier = Modifier.padding(end = 8.dp).fillMaxHeight().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null shop name or state text is shown as an empty line rather than hiding the
                // row.
                Text(order.shopName ?: "", fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                Spacer(modifier = Modifier.height(3.dp))
                Text(order.trackingStateText ?: "", fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)))
            }

            // A 1dp white line at 30% opacity separates the text from the arrow.
            Box(modifier = Modifier.alpha(0.3f).fillMaxHeight().width(1.dp).background(colorResource(R.color.white)), contentAlignment = Alignment.TopStart) {
            }

            Box(modifier = Modifier.fillMaxHeight().width(28.dp), contentAlignment = Alignment.Center) {
                Image(
                    R.drawable.ic_arrow_right,
                    Modifier.width(12.dp),
                    ColorFilter.tint(colorResource(R.color.charcoal)),
                )
            }
        }
    }

}

/**
 * Reads the device secret from global app state on each composition.
 */
@Composable
fun TrackingOrders() {
    val deviceSecret = state.value().deviceSecret
    // Keyed on the secret, so the load is sent again only when the secret changes. Nothing is sent
    // while the secret is null.
    LaunchedEffect(deviceSecret) {
        if (deviceSecret != null) {
            send(UserMsg.LoadTrackedOrderForDevice(deviceSecret))
        }
    }

    BistroTheme {
    }
}
