/*
 * Composables for the order tracking bottom sheet: a status card with an overlapping circular
 * timer, a courier rating card, a route card, a courier card with vehicle details, a promo banner
 * and a dashed vertical connector. Each card is a 10dp-rounded surface inset 16dp from the sides,
 * and the shared 82dp start column lines up icons and labels across the route and courier cards.
 * Local state is kept in only two places: OrderState keeps a shrinking font size, and RateCourier
 * keeps the chosen rating; everything else is drawn from parameters. Clicks go out through
 * onShowProducts, or straight to the support web view and the banner link.
 */
package ui.user.orders

import analytics.trackEvent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import model.CheckoutBanner
import model.DriverVehicle
import model.PlannedOrderState
import model.VehicleType
import model.getImageResource
import sk.evlenex.bistro.R
import ui.about.startDaktelaWebView
import ui.common.RatingStarsWithStroke
import ui.common.bistroButton
import ui.openUriFromWeb

/**
 * Diameter of the status circle. Half of it, 45dp, is used as the top offset of the card below, so
 * the circle straddles the card's top edge.
 */
private val stateTimerHeight = 90.dp
/**
 * Width of the leading column shared by Address and Courier, so the icons, the avatar and the
 * vehicle labels sit in one vertical line across cards.
 */
private val contentWidthFromStart = 82.dp

/**
 * Draws the status card: a circle holding the state image and, while the order is active, the
 * minutes left in time, over a card showing stateText and an optional reasonText. Cart and support
 * buttons sit on the card's corners. time is shown exactly as given, with "min." under it.
 */
@Composable
fun OrderState(time: String, stateText: String, reasonText: String?, state: PlannedOrderState, onShowProducts: () -> Unit) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The surface is pushed down 45dp so that the circle aligned at TopCenter covers the top
        // half of the card. The outer Box is as tall as this surface plus that offset.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = stateTimerHeight / 2)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(10.dp),
            color = colorResource(id = R.color.surface)
        ) {
            // Top padding of 45dp + 3dp clears the lower half of the circle, so the state text
            // starts just below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = stateTimerHeight / 2 + 3.dp, bottom = 10.dp)
                    .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines 1 with the default overflow clips a long state label at the card width.
                Text(
                    stateText, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, maxLines = 1
                )
                // This line is added only for a non-null reason; an empty string still adds an
                // empty line.
                if (reasonText != null)
                    Text(reasonText, fontSize = 13.sp, textAlign = TextAlign.Center)
            }
        }
        Box(
            modifier = Modifier
                .size(stateTimerHeight)
                .align(Alignment.TopCenter)
                .background(colorResource(id = R.color.surface), CircleShape), contentAlignment = Alignment.Center
        ) {
            // key(state) gives the image a fresh identity on each state change, so it is rebuilt
            // rather than updated in place.
            key(state) {
                Image(
                    imageVector = ImageVector.vectorResource(id = state.getImageResource()), contentDescription = "", modifier = Modifier.size(stateTimerHeight)
                )
            }
            // Canceled and Finished show only the state image. Every other state overlays the
            // minutes and the progress indicator on it.
            if (state != PlannedOrderState.Canceled && state != PlannedOrderState.Finished) {
                // The size is remembered so that the reduced value survives the recomposition that
                // onTextLayout triggers. It starts at 25sp and only goes down while this branch
                // stays composed, so a later shorter time keeps the smaller size.
                var textSize by remember { mutableStateOf(25.sp) }
                Column(
                    modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The width is fixed at 50dp, so a long time ellipsizes instead of widening
                    // the circle. That ellipsis is what drives the shrink step below.
                    Text(
                        time, fontSize = textSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, modifier = Modifier.width(50.dp), onTextLayout = {
                            // Shrink the font until the time fits on one line
                            if (it.isLineEllipsized(it.lineCount - 1)) {
                                textSize *= 0.9
                            }
                        }, style = LocalTextStyle.current.copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                    // The negative 2dp offset pulls the unit label up against the number. Both
                    // texts drop font padding to keep the pair compact inside the circle.
                    Text(
                        "min.", fontSize = 12.sp, modifier = Modifier
                            .offset(y = (-2).dp), style = LocalTextStyle.current.copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                }
                // The 57dp indicator is centred in the 90dp circle. As a later child of the Box,
                // it is drawn over the state image and the minutes.
                BistroProgressIndicator(
                    Modifier.size(57.dp), strokeColor = colorResource(id = R.color.charcoal_10), strokeWidth = 3.dp, durationMillis = 3000
                )
            }


        }
        // The cart button sits at the top right, 22dp down, beside the circle. clip comes before
        // clickable, so the touch ripple is circular.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_tracking_cart), contentDescription = "", modifier = Modifier
                .padding(top = 22.dp, end = 32.dp)
                .size(46.dp)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .clickable { onShowProducts() }
        )

        // The context is read here for the click lambda, because LocalContext can only be read
        // during composition.
        val context = LocalContext.current
        // The support button mirrors the cart button on the left and opens the support chat page
        // through the web view helper.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_tracking_customer_support), contentDescription = "", modifier = Modifier
                .padding(top = 22.dp, start = 32.dp)
                .size(46.dp)
                .align(Alignment.TopStart)
                .clip(CircleShape)
                .clickable(onClick = { context.startDaktelaWebView("https://rest.foodorders.example/webview/support-chat") })
        )
    }
}


/**
 * Rating card: the stars write into the remembered rating, and the button's opacity follows that
 * rating.
 */
@Composable
fun RateCourier() {
    // Starts at 0f, so no star is selected until the user taps. Because it is held in remember, it
    // resets if the card leaves composition.
    val rating = remember { mutableStateOf(0f) }
    val rated = true

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = R.color.surface)
    ) {
        // animateContentSize animates any change in this column's size instead of jumping to it.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .animateContentSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.tracking_order_courier_rating_title), color = colorResource(id = R.color.on_surface_lighter), fontSize = 14.sp, maxLines = 1
            )

            RatingStarsWithStroke(
                Modifier.padding(top = 10.dp), rating = rating.value, onRatingChange = { rating.value = it }
            )
            // Alpha is 0.5f only when the rating is exactly 1f. Any other value, including the
            // initial 0f, gives full opacity, and the change runs linearly over 100ms.
            val alpha by animateFloatAsState(
                targetValue = if (rating.value == 1f) 0.5f else 1f, animationSpec = tween(
                    durationMillis = 100, easing = LinearEasing
                )
            )
            bistroButton(
                modifier = Modifier
                    .padding(top = 26.dp)
                    .alpha(alpha), content = {
                    Text(stringResource(if (rated) R.string.tracking_order_courier_rating_sent else R.string.tracking_order_courier_rating_send))
                }, onClick = {}
            )
        }
    }
}

/**
 * Route card: the restaurant address and name sit on top and the customer address below. On the
 * left, a restaurant icon, a dashed line and a location pin join them.
 */
@Composable
fun Address(restaurantName: String, restaurantAddress: String, customerAddress: String) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = R.color.surface)
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, the text column. This
        // gives the icon column's fillMaxHeight a bounded height, so the dashed line can take the
        // space left between the two icons.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(vertical = 19.dp)
                .padding(end = 19.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(contentWidthFromStart), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_tracking_restaurant), contentDescription = "", modifier = Modifier
                )
                // weight(1f) stretches the line over all the height the icons don't use. Having no
                // width of its own, it sits at the horizontal centre of the 82dp column.
                DottedLine(
                    Modifier
                        .weight(1f)
                )
                // It comes last in the column, after the weighted line, so the pin is pushed to
                // the column's bottom edge.
                Box(
                    modifier = Modifier.width(contentWidthFromStart), contentAlignment = Alignment.BottomCenter
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_tracking_location), contentDescription = ""
                    )
                }
            }

            Column(
                modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(bottom = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // Addresses take up to two lines before an ellipsis, while the labels under
                    // them stay on one line.
                    Text(
                        restaurantAddress, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Text(
                        restaurantName, fontSize = 11.sp, color = colorResource(id = R.color.on_surface_lighter), maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
                Column(
                    modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        customerAddress, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis, style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Text(
                        stringResource(R.string.tracking_order_courier_address_delivery_address), fontSize = 11.sp, color = colorResource(id = R.color.on_surface_lighter), maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}


/**
 * Courier card: an avatar chosen from the vehicle type, then either the name over a title or the
 * title alone, then an optional table of vehicle details. Both name and vehicle may be null.
 */
@Composable
fun Courier(name: String?, vehicle: DriverVehicle?) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = R.color.surface)
    ) {
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.width(contentWidthFromStart), contentAlignment = Alignment.Center
                ) {
                    // A null vehicle, a null type or any type not listed falls back to the generic
                    // driver avatar.
                    Image(
                        painter = painterResource(
                            when (vehicle?.type) {
                                VehicleType.TYPE_BICYCLE -> R.drawable.courier_avatar_bike
                                VehicleType.TYPE_SCOOTER -> R.drawable.courier_avatar_scooter
                                VehicleType.TYPE_MOTOR_SCOOTER -> R.drawable.courier_avatar_moto_scooter
                                VehicleType.TYPE_PEDESTRIAN -> R.drawable.courier_avatar_walk
                                VehicleType.TYPE_CAR -> R.drawable.courier_avatar_car
                                else -> R.drawable.driver_avatar
                            }
                        ), contentDescription = "", modifier = Modifier
                            .padding(top = 16.dp, bottom = if (name != null) 10.dp else 16.dp)
                            .size(44.dp)
                    )
                }

                // With a name, the bold name sits over a smaller title, and the avatar's bottom
                // padding shrinks to 10dp so the details table follows closely. Without a name,
                // only the title shows, at 16sp.
                if (name != null) {
                    Column(
                        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            name, fontSize = 14.sp, maxLines = 1, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(end = 16.dp), style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                        Text(
                            stringResource(R.string.tracking_order_courier_title), fontSize = 13.sp, color = colorResource(id = R.color.on_surface_lighter), modifier = Modifier
                                .padding(end = 16.dp, start = 1.dp), style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                } else {
                    Text(
                        stringResource(R.string.tracking_order_courier_title), fontSize = 16.sp, color = colorResource(id = R.color.on_surface_lighter), modifier = Modifier
                            .padding(end = 16.dp, start = 1.dp)
                    )
                }
            }

            // The details table shows only when both a name and a vehicle are present.
            if (name != null && vehicle != null) {
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    // Titles and values are two parallel columns, not rows. Each entry is a fixed
                    // 18dp box with 4dp spacing, and both columns test the same conditions in the
                    // same order, so line i on the left matches line i on the right. A field added
                    // or removed must change in both columns.
                    Column(
                        modifier = Modifier
                            .width(contentWidthFromStart)
                            .padding(start = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start
                    ) {
                        // Pedestrian couriers get no vehicle line.
                        if (vehicle.type != null && vehicle.type != VehicleType.TYPE_PEDESTRIAN) {
                            CourierTitleText(stringResource(R.string.tracking_order_courier_vehicle))
                        }
                        if (vehicle.model != null) {
                            CourierTitleText(stringResource(R.string.tracking_order_courier_model))
                        }
                        if (vehicle.ecv != null) {
                            CourierTitleText(stringResource(R.string.tracking_order_courier_plate))
                        }
                        if (vehicle.color != null) {
                            CourierTitleText(stringResource(R.string.tracking_order_courier_color))
                        }
                        // This spacer is the card's bottom padding and is added only when at least
                        // one detail line exists. With spacedBy it adds 4dp + 16dp = 20dp below
                        // the last line. Placing it in the title column alone is enough, because
                        // the row takes the height of its taller column.
                        if ((vehicle.type != null && vehicle.type != VehicleType.TYPE_PEDESTRIAN) || vehicle.model != null || vehicle.ecv != null || vehicle.color != null) {
                            Spacer(Modifier.height(16.dp))
                        }
                    }

                    Column(
                        modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start
                    ) {
                        if (vehicle.type != null && vehicle.type != VehicleType.TYPE_PEDESTRIAN) {
                            // The value comes from the type's string resource, with pedestrians
                            // excluded exactly as on the title side.
                            CourierValueText(stringResource(vehicle.type.textId))
                        }
                        if (vehicle.model != null) {
                            CourierValueText(vehicle.model)
                        }
                        if (vehicle.ecv != null) {
                            CourierValueText(vehicle.ecv)
                        }
                        if (vehicle.color != null) {
                            CourierValueText(vehicle.color)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The fixed 18dp height with bottom-start alignment keeps each 12sp title level with its 14sp
 * value in the other column.
 */
@Composable
private fun CourierTitleText(text: String) = Box(
    modifier = Modifier.height(18.dp), contentAlignment = Alignment.BottomStart
) {
    Text(
        text = text, fontSize = 12.sp, color = colorResource(id = R.color.on_surface_lighter), fontWeight = FontWeight.Bold, maxLines = 1, style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * A null text falls back to an empty string and still takes its 18dp slot, so alignment with the
 * title column holds.
 */
@Composable
private fun CourierValueText(text: String?) = Box(
    modifier = Modifier.height(18.dp), contentAlignment = Alignment.BottomStart
) {
    Text(
        text = text ?: "", fontSize = 14.sp, maxLines = 1, style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * A 160dp banner image cropped into a rounded box. It is clickable only when the banner has a url.
 */
@Composable
fun Banner(banner: CheckoutBanner) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(id = R.color.surface))
            .then(
                if (banner.url == null) Modifier else Modifier.clickable {
                    // Logs the click with the campaign name, then opens the url in the following
                    // call.
                    context.trackEvent("TrackingThanksBannerClick", banner.campaignName)
                    context.openUriFromWeb(banner.url)
                }),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop scales the image to cover the whole box and cuts off the overflow. The surface
        // colour is set behind it.
        AsyncImage(
            model = banner.imageUrl, contentDescription = "", contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Draws a vertical dashed line, 2dp thick, with 2dp dashes and 2dp gaps, down the area the
 * caller's modifier gives it. The caller must supply the height, as Address does with weight.
 */
@Composable
fun DottedLine(modifier: Modifier) {
    val color = colorResource(id = R.color.on_surface_lighter)

    Canvas(
        modifier = modifier
    ) {
        // The line runs at x = 0 from the top to the full height. With a zero-width canvas, the
        // stroke is centred on that position.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, size.height),
            strokeWidth = 2.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(2.dp.toPx(), 2.dp.toPx()), 0f
            )
        )
    }
}
