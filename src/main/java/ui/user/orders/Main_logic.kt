/*
 * Shows a delivery's tracking screen: a Google map with restaurant, customer and driver markers
 * under a draggable bottom sheet holding the order state, an optional courier rating form,
 * addresses, courier and a banner. The two Context extensions open TrackingOrder with the order
 * hash and opener, then send LoadTrackedOrder and log an event. MapPreview owns the shared state:
 * camera position, sheet state, and flags for "map loaded" and "user is moving the map". A
 * LaunchedEffect reframes the camera from the markers whenever any of these change, until the user
 * touches the map; the my-location button hands control back. BottomSheetLogic measures its
 * sections into a Quinque of heights for MapBottomSheet and reports the sheet's position, which
 * sets the map's height.
 */
@file:OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)

package ui.user.orders

import analytics.trackEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import api.BistroError
import app.send
import app.toJson
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import common.bitmapDescriptorFromVector
import common.clearTop
import common.getMessage
import common.mutable
import core.UserMsg
import functional.Quinque
import functional.isLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.CheckoutBanner
import model.PlannedOrderState
import model.TrackedOrder
import model.VehicleType
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.MapBottomSheet
import ui.common.ModalSheetState
import ui.common.ModalState
import ui.common.RatingStarsWithStroke
import ui.common.bistroButtonWithText
import ui.common.rememberModalState
import ui.restaurant_compose.FailureRestaurant
import ui.restaurant_compose.detail.collapsing_toolbar.minToolbarHeight

/**
 * Fallback camera target, used at zoom 6 both for the first position and whenever no marker has a
 * location.
 */
private val CENTER_OF_SLOVAKIA = LatLng(48.6546674, 19.8248681)
/**
 * Used twice: as the height of the gradient strip in the sheet header, and, converted to pixels,
 * as the padding around the marker bounds when the camera frames them.
 */
private val mapShadowHeight = 56.dp
/**
 * Limit in characters, counted with String.count(). A longer comment swaps the counter for a
 * warning text; the field itself does not cut the input.
 */
private const val BK_CARRIER_MAX_RATING_LENGTH = 360

/**
 * The receiver must be an Activity, because the cast fails for any other Context. The banner
 * travels as a JSON string, so a null banner leaves a null BANNER extra. The intent also gets
 * clearTop(). The load message goes out right after startActivity, so loading can begin while the
 * screen opens.
 */
fun Context.startTrackingOrderThanks(orderHash: String, banner: CheckoutBanner? = null) {
    (this as Activity).run {
        val intent = Intent(this@startTrackingOrderThanks, TrackingOrder::class.java)
        intent.putExtra(ORDER_HASH, orderHash)
        intent.putExtra(BANNER, banner?.toJson())
        intent.putExtra(OPENER, "Thanks")
        startActivity(intent.clearTop())
        send(UserMsg.LoadTrackedOrder(orderHash))
        trackEvent("TrackingThanksOpen", orderHash)
    }
}

/**
 * Unlike the Thanks entry, this one needs no Activity cast, passes no banner and does not apply
 * clearTop().
 */
fun Context.startTrackingOrderDetail(orderHash: String) {
    this.run {
        val intent = Intent(this@startTrackingOrderDetail, TrackingOrder::class.java)
        intent.putExtra(ORDER_HASH, orderHash)
        intent.putExtra(OPENER, "OrderDetail")
        startActivity(intent)
        send(UserMsg.LoadTrackedOrder(orderHash))
        trackEvent("TrackingOrderDetailOpen", orderHash)
    }
}

/**
 * Intent extra keys written by the two start functions; OPENER holds either "Thanks" or
 * "OrderDetail".
 */
private const val OPENER = "OPENER"
private const val BANNER = "BANNER"
private const val ORDER_HASH = "ORDER_HASH"

/**
 * Full-screen centred progress indicator in the secondary colour.
 */
@Composable
fun Loading() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        BistroProgressIndicator(
            color = colorResource(R.color.secondary),
        )
    }
}

/**
 * Markers come in as a State so the framing effect below can key on their current value;
 * trackedOrder, banner and opener are passed straight on to the sheet and the click handlers.
 */
@Composable
fun MapPreview(
    trackedOrder: TrackedOrder,
    banner: CheckoutBanner?,
    opener: TrackingOpener,
    markers: State<LocationMarkers>,
    onBackClick: () -> Unit,
    onShowProducts: () -> Unit,
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays false until GoogleMap's onMapLoaded fires. No camera animation runs before then,
    // because newLatLngBounds with padding needs a map that has been laid out.
    val mapIsLoaded = remember { mutableStateOf(false) }
    // Set to true by any touch on the map and back to false only by the my-location button. While
    // it is true the effect below leaves the camera where the user put it.
    val userMovingMap = remember { mutableStateOf(false) }
    // The sheet starts half expanded; the fullscreen button switches it between Hidden and half
    // expanded.
    val modalState = rememberModalState(ModalState.HalfExpanded)
    val cameraPositionState: CameraPositionState = rememberCameraPositionState {
        position = CameraPosition(
            CENTER_OF_SLOVAKIA,
            6f,
            0f,
            0f
        )
    }

    // Any key change cancels the running animation and restarts it. For example, a new driver
    // position produces a new markers value and a fresh bounds animation. The sheet value is a key
    // too, so the framing runs again once the sheet settles into a new state.
    LaunchedEffect(
        markers.value,
        userMovingMap.value,
        modalState.currentValue,
        mapIsLoaded.value
    ) {
        if (mapIsLoaded.value) {
            // Picks the case: if at least one marker has a position, it frames their bounds with
            // the pixel padding from mapShadowHeight; if none does, it flies back to the fallback
            // centre at zoom 6. If the user has touched the map, neither branch runs.
            if (!userMovingMap.value && markers.value.getLatLng().isNotEmpty()) {
                cameraPositionState.animate(update = CameraUpdateFactory.newLatLngBounds(
                    markers.value.getBoundaries(),
                    density.run { mapShadowHeight.toPx().toInt() }
                ))
            } else if (!userMovingMap.value && markers.value.getLatLng().isEmpty()) {
                cameraPositionState.animate(
                    update = CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            CENTER_OF_SLOVAKIA,
                            6f,
                            0f,
                            0f
                        )
                    )
                )
            }
        }
    }

    BoxWithConstraints {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(contentAlignment = Alignment.TopStart) {
                // Sheet position reported by BottomSheetLogic and read by GoogleMapLogic for the
                // map height. At its start value of 0 dp the map gets its 160 dp floor.
                val modalFromWindow = remember { mutableStateOf(0.dp) }
                GoogleMapLogic(
                    cameraPositionState,
                    markers,
                    modalFromWindow,
                    { mapIsLoaded.value = true },
                    { userMovingMap.value = true }
                )
                // Overlay buttons in the top-left corner, drawn over the map because they come
                // after it in the Box.
                Column(modifier = Modifier.padding(top = 16.dp, start = 16.dp)) {
                    // The icon follows the sheet state, and a click toggles the sheet between
                    // Hidden and half expanded (see mapFullscreenClick).
                    Image(
                        imageVector = ImageVector.vectorResource(
                            id = if (modalState.currentValue == ModalState.Hidden) R.drawable.ic_map_fullscreen else R.drawable.ic_map_small
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                mapFullscreenClick(
                                    context,
                                    opener,
                                    modalState,
                                    trackedOrder,
                                    scope
                                )
                            },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_map_my_location),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable { myLocationClick(context, opener, trackedOrder, userMovingMap) },
                    )
                }
                // Only the Thanks opener gets a close button. It sits top-right at toolbar height
                // and simply calls onBackClick.
                if (opener == TrackingOpener.Thanks) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(end = 16.dp)
                            .height(minToolbarHeight),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_map_close),
                            contentDescription = "",
                            modifier = Modifier
                                .size(30.dp)
                                .clip(CircleShape)
                                .clickable { onBackClick() },
                        )
                    }
                }
                // Drawn last inside the Box so the sheet overlays the map and the buttons. Its
                // position callback feeds modalFromWindow.
                BottomSheetLogic(
                    opener,
                    modalState,
                    trackedOrder,
                    banner,
                    { modalFromWindow.value = it },
                    onShowProducts
                )
            }
        }
    }
}

/**
 * Renders the map with three optional markers. Its height follows the sheet, and it reports
 * loading and every touch through the two callbacks.
 */
@Composable
private fun GoogleMapLogic(
    cameraPositionState: CameraPositionState,
    markers: State<LocationMarkers>,
    modalFromWindow: State<Dp>,
    onMapIsLoaded: () -> Unit,
    userMovingMap: () -> Unit,
) {
    val context = LocalContext.current

    val settings: MapUiSettings = MapUiSettings(
        zoomControlsEnabled = false,
    )

    // A 106 dp bottom inset, larger than the 16 dp on the other sides, shifts map controls and
    // camera framing away from the lower part of the map.
    val contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 106.dp)
    // Example: a reported sheet position of 300 dp gives a map 384 dp tall; a position of 50 dp
    // still gives 160 dp.
    val modifier = Modifier.height(max(160.dp, modalFromWindow.value + 84.dp))

    GoogleMap(
        modifier = modifier
            .pointerInteropFilter {
                // Runs for every motion event before the action check, so even the first
                // ACTION_DOWN stops the automatic framing.
                userMovingMap()

                // Every touch counts as user interaction; only ACTION_DOWN is left unconsumed
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
            },
        cameraPositionState = cameraPositionState,
        uiSettings = settings,
        contentPadding = contentPadding,
        onMapLoaded = onMapIsLoaded,
    ) {
        // Returning true from onClick consumes the marker tap, so the map's default reaction (info
        // window and camera move) does not happen.
        markers.value.run {
            this.customer?.run {
                // rememberMarkerState takes the position only when the state is first created;
                // later recompositions do not pass a new value to it.
                val state = rememberMarkerState(position = this)
                val icon = context.bitmapDescriptorFromVector(R.drawable.ic_tracking_order_customer)
                Marker(state = state, anchor = Offset(0.5f, 0.5f), icon = icon, onClick = { true })
            }
            this.restaurant?.run {
                val state = rememberMarkerState(position = this)
                val icon = context.bitmapDescriptorFromVector(R.drawable.ic_tracking_order_restaurant)
                Marker(state = state, anchor = Offset(0.5f, 0.5f), icon = icon, onClick = { true })
            }
            // The driver marker reuses a single MarkerState. Each location update sets new targets
            // for the two float animations, and every animation frame writes the interpolated
            // LatLng to the marker, so it glides over 1000 ms.
            this.driver?.run {
                val driverPosition = rememberMarkerState()
                val latitude: State<Float> = animateFloatAsState(
                    targetValue = this.location.latitude.toFloat(),
                    animationSpec = tween(1000),
                )
                val longitude: State<Float> = animateFloatAsState(
                    targetValue = this.location.longitude.toFloat(),
                    animationSpec = tween(1000),
                )
                driverPosition.position = LatLng(latitude.value.toDouble(), longitude.value.toDouble())

                val icon = context.bitmapDescriptorFromVector(this.mapMarker())
                // Customer and restaurant markers keep the default z-index of 0, so 1 keeps the
                // driver drawn above them.
                val zIndex = 1f
                Marker(state = driverPosition, anchor = Offset(0.5f, 0.5f), icon = icon, zIndex = zIndex, onClick = { true })
            }
        }
    }
}

/**
 * Picks the drawable from vehicle type first and driver state second. For example, TYPE_BICYCLE
 * with Lost gives the bike_lost icon. A null type uses the car icons, and every type/state pair
 * has its own icon.
 */
private fun TrackingDriver.mapMarker(): Int {
    return when (this.type) {
        VehicleType.TYPE_MOTOR_SCOOTER -> {
            when (this.state) {
                DriverState.Active -> R.drawable.ic_tracking_order_moto_active
                DriverState.Inactive -> R.drawable.ic_tracking_order_moto_innactive
                DriverState.Lost -> R.drawable.ic_tracking_order_moto_lost
            }
        }
        VehicleType.TYPE_BICYCLE -> {
            when (this.state) {
                DriverState.Active -> R.drawable.ic_tracking_order_bike_active
                DriverState.Inactive -> R.drawable.ic_tracking_order_bike_innactive
                DriverState.Lost -> R.drawable.ic_tracking_order_bike_lost
            }
        }
        VehicleType.TYPE_SCOOTER -> {
            when (this.state) {
                DriverState.Active -> R.drawable.ic_tracking_order_scooter_active
                DriverState.Inactive -> R.drawable.ic_tracking_order_scooter_innactive
                DriverState.Lost -> R.drawable.ic_tracking_order_scooter_lost
            }
        }
        VehicleType.TYPE_PEDESTRIAN -> {
            when (this.state) {
                DriverState.Active -> R.drawable.ic_tracking_order_walk_active
                DriverState.Inactive -> R.drawable.ic_tracking_order_walk_innactive
                DriverState.Lost -> R.drawable.ic_tracking_order_walk_lost
            }
        }
        null, VehicleType.TYPE_CAR -> {
            when (this.state) {
                DriverState.Active -> R.drawable.ic_tracking_order_car_active
                DriverState.Inactive -> R.drawable.ic_tracking_order_car_inactive
                DriverState.Lost -> R.drawable.ic_tracking_order_car_lost
            }
        }
    }
}

/**
 * Builds the sheet header (gradient strip and order state) and its scrollable body. Each section
 * writes its measured pixel height into one slot of a shared Quinque that goes to MapBottomSheet
 * together with the position callback.
 */
@Composable
private fun BottomSheetLogic(
    opener: TrackingOpener,
    modalState: ModalSheetState,
    trackedOrder: TrackedOrder,
    banner: CheckoutBanner?,
    positionFromWindow: (Dp) -> Unit,
    onShowProducts: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered here rather than inside the banner block, so the banner-shown event fires once
    // for as long as this sheet stays in composition.
    val bannerEventShowed = remember { mutableStateOf(false) }

    // Same 160 dp as the map's minimum height.
    Box(modifier = Modifier.padding(top = 160.dp)) {
        // Slots in pixels: first is the header, second the rating card, third the address/courier
        // block, quatro the banner block, and quinque the keyboard's bottom inset. Each copy
        // replaces one slot and keeps the others.
        val bottomSheetHeights = remember { mutableStateOf(Quinque(0, 0, 0, 0, 0)) }

        MapBottomSheet(
            opener,
            modalState,
            {
                // An empty box whose only job is to draw the vertical gradient from transparent to
                // the sheet tint along the header's bottom edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(mapShadowHeight)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorResource(id = R.color.transparent),
                                    colorResource(id = R.color.mozzarella_tint_1)
                                )
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                }
                Column(
                    modifier = Modifier.onSizeChanged {
                        bottomSheetHeights.value = bottomSheetHeights.value.copy(first = it.height)
                    }
                ) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // A missing ETA is shown as "-" and a missing state description as an empty
                    // string.
                    OrderState(
                        trackedOrder.eta ?: "-",
                        trackedOrder.stateDescription ?: "",
                        trackedOrder.reasonText,
                        trackedOrder.state,
                        onShowProducts
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }
            },
            { windowWrapper ->
                val scrollState = rememberScrollState()

                Column(
                    modifier = Modifier
                        .animateContentSize()
                        .verticalScroll(scrollState)
                ) {
                    // The rating card needs both canRateBK and a Finished order. The address block
                    // below uses the exact negation of this test, so only one of the two is shown.
                    if (trackedOrder.canRateBK && trackedOrder.state == PlannedOrderState.Finished) {
                        // Submission state for this order's hash. Content switches to the
                        // thank-you text, Failure opens the error dialog, and loading disables the
                        // field and the send button.
                        val orderBKRating = selectState { it.submitBKRating[trackedOrder.orderHash] }

                        Box(
                            modifier = Modifier
                                .animateContentSize()
                                .fillMaxWidth()
                                .onSizeChanged {
                                    bottomSheetHeights.value = bottomSheetHeights.value.copy(second = it.height)
                                }
                                .background(colorResource(id = R.color.mozzarella_tint_1))
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 6.dp)
                                .heightIn(min = 95.dp)
                                .background(
                                    colorResource(id = R.color.surface),
                                    shape = RoundedCornerShape(10.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                if (orderBKRating is functional.State.Content) {
                                    Text(
                                        text = stringResource(id = R.string.tracking_order_courier_rating_thanks),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = colorResource(id = R.color.charcoal),
                                        fontSize = 14.sp, textAlign = TextAlign.Center
                                    )
                                } else {
                                    // Holds the picked star value; it stays null until a star is
                                    // tapped, and the comment form appears only when it has a
                                    // value.
                                    val rating = mutable<Int?>(null)
                                    Text(
                                        text = stringResource(id = R.string.tracking_order_courier_rating_title),
                                        color = colorResource(id = R.color.charcoal),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    val scope = rememberCoroutineScope()

                                    RatingStarsWithStroke(
                                        Modifier.padding(top = 10.dp),
                                        rating = rating.value?.toFloat() ?: 0f,
                                    ) {
                                        rating.value = it
                                        // Picking a star fully expands the sheet so the comment
                                        // field and button that appear next fit on screen. show()
                                        // logs the failure when a short sheet has no Expanded anchor.
                                        scope.launch { modalState.show() }
                                    }
                                    if (rating.value != null) {
                                        var comment by mutable("")
                                        var commentTooLong by mutable(false)

                                        val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
                                        // Whenever the keyboard's bottom inset changes, its pixel
                                        // value goes into the fifth height slot.
                                        LaunchedEffect(imeBottom) {
                                            bottomSheetHeights.value = bottomSheetHeights.value.copy(quinque = imeBottom)
                                        }
                                        LaunchedEffect(comment) {
                                            // Recomputed after every change to comment. For
                                            // example, 361 characters replace the "n/360" counter
                                            // with the warning text, and deleting one character
                                            // brings the counter back.
                                            commentTooLong = comment.count() > BK_CARRIER_MAX_RATING_LENGTH
                                        }

                                        TextField(
                                            value = comment,
                                            onValueChange = { comment = it },
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(
                                                    top = 4.dp
                                                ),
                                            enabled = orderBKRating.isLoading().not(),
                                            textStyle = LocalTextStyle.current.copy(
                                                color = colorResource(id = R.color.charcoal),
                                                fontSize = 14.sp
                                            ),
                                            placeholder = {
                                                Text(text = stringResource(id = R.string.tracking_order_courier_rating_placeholder))
                                            },
                                            keyboardActions = KeyboardActions(
                                                onDone = { trackedOrder.sendRating(rating.value, comment) }
                                            ),
                                            singleLine = true,
                                            colors = TextFieldDefaults.textFieldColors(
                                                backgroundColor = colorResource(R.color.surface),
                                                disabledTextColor = colorResource(id = R.color.on_background),
                                                disabledLabelColor = colorResource(id = R.color.on_background),
                                                focusedIndicatorColor = colorResource(id = R.color.border_color),
                                                cursorColor = colorResource(id = R.color.secondary)
                                            ),
                                        )
                                        if (commentTooLong.not()) {
                                            Text(
                                                text = "${comment.length}/$BK_CARRIER_MAX_RATING_LENGTH",
                                                modifier = Modifier.align(Alignment.Start),
                                                color = colorResource(R.color.charcoal_50),
                                                fontSize = 12.sp,
                                            )
                                        } else {
                                            Text(
                                                text = stringResource(R.string.tracking_order_courier_rating_comment_length_warning),
                                                modifier = Modifier.align(Alignment.Start),
                                                color = colorResource(R.color.error),
                                                fontSize = 12.sp,
                                            )
                                        }

                                        // The button is enabled whenever the submission is not
                                        // loading; it also stays enabled when the comment is over
                                        // the length limit.
                                        bistroButtonWithText(
                                            stringResource(id = R.string.tracking_order_courier_rating_send),
                                            Modifier.padding(top = 16.dp),
                                            orderBKRating.isLoading().not()
                                        ) { trackedOrder.sendRating(rating.value, comment) }
                                    }
                                    // Back press and outside taps are turned off, so the dialog
                                    // stays until the user interacts with its own content.
                                    if (orderBKRating is functional.State.Failure) {
                                        val error = orderBKRating.value
                                        AlertDialog(
                                            onDismissRequest = RefreshOrderAfterRating(trackedOrder),
                                            confirmButton = CloseButtonContent(trackedOrder),
                                            text = ErrorDescriptionContent(error),
                                            backgroundColor = colorResource(R.color.white),
                                            properties = DialogProperties(
                                                dismissOnBackPress = false,
                                                dismissOnClickOutside = false
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Third height slot. The courier row is always shown, while the addresses
                    // appear only when no rating card is shown.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(id = R.color.mozzarella_tint_1))
                            .onSizeChanged {
                                bottomSheetHeights.value = bottomSheetHeights.value.copy(third = it.height)
                            }
                    ) {
                        if (!trackedOrder.canRateBK || trackedOrder.state != PlannedOrderState.Finished) {
                            Address(
                                trackedOrder.restaurant,
                                trackedOrder.restaurantAddress ?: "",
                                trackedOrder.deliveryAddress ?: ""
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                        Courier(trackedOrder.driverName, trackedOrder.driverVehicle)
                        // This spacing depends on banner.url, while the banner block below depends
                        // on banner.imageUrl.
                        if (banner?.url == null) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    Column(
                        modifier = Modifier
                            .onSizeChanged {
                                bottomSheetHeights.value = bottomSheetHeights.value.copy(quatro = it.height)
                            }
                            .background(colorResource(id = R.color.mozzarella_tint_1))
                    ) {
                        // LaunchedEffect(Unit) runs each time this block enters composition. The
                        // remembered flag in bannerShown keeps it to one event per sheet.
                        banner?.imageUrl?.let { bannerImageUrl ->
                            LaunchedEffect(Unit) {
                                bannerShown(bannerEventShowed, context, trackedOrder)
                            }
                            Spacer(modifier = Modifier.height(20.dp))
                            Banner(banner)
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            },
            bottomSheetHeights,
            positionFromWindow,
        )
    }
}

/**
 * Full screen map (sheet hidden) and back to the half expanded sheet.
 */
private fun mapFullscreenClick(
    context: Context,
    opener: TrackingOpener,
    modalState: ModalSheetState,
    trackedOrder: TrackedOrder,
    scope: CoroutineScope,
) {
    // Example: with a Thanks opener and a hidden sheet, the event is "TrackingThanksMapSmall" and
    // the sheet goes to half expanded; with any other opener and a visible sheet, it is
    // "TrackingOrderDetailMapFullscreen" and the sheet hides.
    val hidden = modalState.currentValue == ModalState.Hidden
    context.trackEvent(
        (if (opener == TrackingOpener.Thanks) "TrackingThanks" else "TrackingOrderDetail") + if (hidden) "MapSmall" else "MapFullscreen",
        trackedOrder.orderHash
    )
    // showHalf and hide are suspending sheet animations, so they run in the composition's
    // coroutine scope instead of on the click thread.
    scope.launch { if (hidden) modalState.showHalf() else modalState.hide() }
}

/**
 * Gives the camera back to the automatic framing of the markers.
 */
private fun myLocationClick(context: Context, opener: TrackingOpener, trackedOrder: TrackedOrder, userMovingMap: MutableState<Boolean>) {
    context.trackEvent(
        if (opener == TrackingOpener.Thanks) "TrackingThanksMyLocation" else "TrackingOrderDetailMyLocation",
        trackedOrder.orderHash
    )
    // Changing this flag changes a key of MapPreview's LaunchedEffect, so the camera reframes at
    // once. If the flag is already false, no key changes and the camera stays where it is.
    userMovingMap.value = false
}

/**
 * The banner show is reported once for the life of the sheet.
 */
private fun bannerShown(bannerEventShowed: MutableState<Boolean>, context: Context, trackedOrder: TrackedOrder) {
    // Checked and set before tracking, so later calls for the same remembered flag do nothing.
    if (!bannerEventShowed.value) {
        bannerEventShowed.value = true
        context.trackEvent("TrackingThanksBannerShow", trackedOrder.orderHash)
    }
}

/**
 * Sends the courier rating; the send button and keyboard action appear only after a star was picked.
 */
private fun TrackedOrder.sendRating(rating: Int?, comment: String) {
    // The !! throws if rating is null. Both callers are inside the branch that runs only when
    // rating.value is not null.
    send(UserMsg.SubmitBKRating(rating!!, comment, orderHash))
}

@Composable
fun Failure(error: BistroError, tryAgain: () -> Unit) {
    // Turns the error into a message using the current Context and shows it with a retry action.
    FailureRestaurant(error.getMessage(LocalContext.current), { tryAgain() })
}

@Composable
fun ToolBar(backClick: () -> Unit, title: String) {
    // Toolbar of minimum toolbar height on the primary colour: a back icon, then the title on one
    // line with ellipsis.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(minToolbarHeight)
            .background(colorResource(id = R.color.primary)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = backClick) {
            Icon(modifier = Modifier.padding(end = 4.dp), painter = painterResource(id = R.drawable.ic_arrow_back), contentDescription = "", tint = colorResource(id = R.color.on_primary))
        }
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = title,
            color = colorResource(id = R.color.on_primary),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * LatLngBounds.Builder.build() throws when no point was included, so callers must pass at least
 * one point.
 */
private fun centerBounds(driverPoints: List<LatLng>): LatLngBounds {
    val builder = LatLngBounds.builder()
    driverPoints.forEach { latLng ->
        builder.include(latLng)
    }
    return builder.build()
}

fun LocationMarkers.getLatLng(): List<LatLng> {
    // Collects the markers that have a position, in the order restaurant, customer, driver.
    // MapPreview checks this list for emptiness before asking for boundaries.
    return listOf(restaurant, customer, driver?.location).filterNotNull()
}

fun LocationMarkers.getBoundaries(): LatLngBounds {
    // Before delivery (Unknown through Preparing) all present markers are framed. From Delivering
    // on, it frames the customer plus the driver, falling back to the restaurant when there is no
    // driver. Example: Delivering with a driver gives the bounds of customer and driver, without
    // the restaurant. Whenever getLatLng is non-empty, this list is non-empty too, which
    // centerBounds requires.
    val boundariesMarkers = when (state) {
        PlannedOrderState.Unknown,
        PlannedOrderState.Initial,
        PlannedOrderState.Waiting,
        PlannedOrderState.Preparing -> {
            listOf(customer, driver?.location, restaurant).filterNotNull()
        }
        PlannedOrderState.Finished,
        PlannedOrderState.Canceled,
        PlannedOrderState.Delivering -> {
            listOf(customer, driver?.location ?: restaurant).filterNotNull()
        }
    }
    return centerBounds(boundariesMarkers)
}
