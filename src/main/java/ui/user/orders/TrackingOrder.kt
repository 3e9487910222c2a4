/*
 * Shows live tracking for a single order, picked by the hash passed in the launch intent. The
 * activity reads the order hash, an optional checkout banner and the opener from intent extras,
 * then looks the order up in the shared store's trackedOrders and requests a load when no entry
 * exists yet. The entry's State decides between a loading view, a retryable failure, or a map with
 * a list sheet that slides over it. The overLay flag is shared by the back handler, the toolbar
 * visibility and ShowProductsAction, and the dialogs show one at a time, with a cancellation
 * dialog taking precedence over the notification prompt.
 */
package ui.user.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.view.WindowCompat
import api.BistroError
import app.gson
import app.send
import com.google.android.gms.maps.model.LatLng
import common.BaseActivityWithCompose
import common.isNotificationChannelEnabled
import common.string
import core.UserMsg
import functional.State
import functional.isContent
import functional.isFailure
import functional.isLoading
import model.CheckoutBanner
import model.PlannedOrderState
import model.TrackedOrder
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.dialogButton

/**
 * Opened right after checkout, the new order is not yet among the session's active orders: they are
 * refreshed so the tracking socket listens to it too.
 */
private fun TrackingOpener.openerEffect() {
    // Only the Thanks opener sends the refresh; every other opener does nothing here.
    if (this == TrackingOpener.Thanks) send(UserMsg.RefreshUserData)
}

/**
 * Hosts the tracking screen, with all UI built in Content.
 */
class TrackingOrder : BaseActivityWithCompose() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, which is why the root Column adds status and
        // navigation bar padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    @Composable
    override fun Content() {
        // A missing extra falls back to the literal "0L", which is then used both as the store
        // lookup key and in the load request.
        val orderHash: String = intent.getStringExtra("ORDER_HASH") ?: "0L"
        // Without a BANNER extra the banner stays null; otherwise it is deserialized from the JSON
        // string with the app's shared gson.
        val banner: CheckoutBanner? = intent.getStringExtra("BANNER")
            ?.let { gson.fromJson(it, CheckoutBanner::class.java) }
        // Both a missing extra (the !! throws) and an unknown enum name are caught by runCatching,
        // so either case falls back to OrderDetail.
        val opener: TrackingOpener =
            runCatching { enumValueOf<TrackingOpener>(intent.getStringExtra("OPENER")!!) }.getOrDefault(TrackingOpener.OrderDetail)
        val context: Context = LocalContext.current
        // The selector lambda is remembered per orderHash so the same function instance survives
        // recompositions; it yields null while the store has no entry for this hash.
        val state = selectState(remember(orderHash) { { it.trackedOrders[orderHash] } })
        // True means the map overlay is in front and the list sheet is hidden; ShowProductsAction
        // receives it as showMapDetail, and back presses restore it to true before finishing.
        val overLay = remember { mutableStateOf(true) }

        // notifications
        val showNotifDialog = remember { mutableStateOf(true) }
        // A non-null pair means the cancellation dialog is shown; it is filled by
        // showCancelDialogIfCanceled and handed to CancelDialogContent so the dialog can clear it.
        val alertDialog = remember { mutableStateOf<Pair<String?, String?>?>(null) }
        // Marker state is held here and passed as a MutableState, so MapPreview reads the latest
        // positions written below on each content composition.
        val locations: MutableState<LocationMarkers> = remember { mutableStateOf(LocationMarkers()) }
        // OnBackPressedCallback
        BackHandler(enabled = true, onBack = {
            if (opener != TrackingOpener.OrderDetail && !overLay.value) overLay.value = true
            else finish()
        })
        // Keyed on the opener, so the refresh is sent once when this composition enters, not on
        // every recomposition.
        LaunchedEffect(opener) { opener.openerEffect() }
        // The cancellation dialog is composed first, and the notification prompt below is only
        // considered while this pair is null, so the two never overlap.
        alertDialog.value?.let {
            Box(Modifier.fillMaxSize()) {
                Dialog(
                    onDismissRequest = { showNotifDialog.value = false },
                    content = CancelDialogContent(it, alertDialog)
                )
            }
        }
        // Ask the user to turn notifications on while the order status channel is disabled
        if (alertDialog.value == null) {
            // The channel check runs on every recomposition, so the prompt stops appearing once
            // notifications are enabled; any button or a dismiss clears showNotifDialog, so it is
            // asked at most once while this state is remembered.
            if (showNotifDialog.value && !context.isNotificationChannelEnabled("NOTIFICATION_CHANNEL_ORDER_STATUS")) {
                Box(Modifier.fillMaxSize()) {
                    Dialog(
                        onDismissRequest = { showNotifDialog.value = false },
                        content = {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .height(IntrinsicSize.Min)
                                    .background(color = colorResource(id = R.color.surface))
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Spacer(modifier = Modifier.padding(top = 24.dp))
                                    Text(
                                        modifier = Modifier
                                            .padding(horizontal = 24.dp)
                                            .padding(bottom = 8.dp),
                                        text = string(this@TrackingOrder, R.string.thanks_notification_dialog_title),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 3
                                    )
                                    Text(
                                        modifier = Modifier
                                            .padding(horizontal = 24.dp)
                                            .padding(bottom = 8.dp),
                                        text = string(this@TrackingOrder, R.string.thanks_notification_dialog_message),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 12
                                    )
                                    Row(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 12.dp),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        dialogButton(string(this@TrackingOrder, R.string.thanks_notification_dialog_negative)) {
                                            showNotifDialog.value = false
                                        }
                                        Spacer(modifier = Modifier.width(8.dp))
                                        dialogButton(string(this@TrackingOrder, R.string.thanks_notification_dialog_positive)) {
                                            // Opens this app's notification settings page,
                                            // identified by the package name, then hides the
                                            // prompt so it does not reappear on return.
                                            context.startActivity(
                                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                            )
                                            showNotifDialog.value = false
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
        // Applies the system bar insets that the window no longer handles after
        // setDecorFitsSystemWindows(false).
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // The toolbar is always shown for the OrderDetail opener; for other openers it appears
            // only once the list sheet is open or loading failed. For example, with Thanks, loaded
            // content and overLay true, it stays hidden and MapPreview's own back click is used.
            AnimatedVisibility(
                visible = opener == TrackingOpener.OrderDetail || !overLay.value || state.isFailure(),
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically()
            ) {
                ToolBar(
                    backClick = remember(this@TrackingOrder) { { onBackPressed() } },
                    title = stringResource(id = R.string.tracking_order_title_ordered)
                )
            }
            when {
                // This send runs during composition, so it repeats on each recomposition until the
                // store holds an entry for this hash.
                state == null -> send(UserMsg.LoadTrackedOrder(orderHash))
                state.isLoading() -> Loading()
                // The cast matches the subclass that isFailure just confirmed; the retry action is
                // remembered per hash so the same instance is reused.
                state.isFailure() -> (state as State.Failure<BistroError>).let {
                    Failure(
                        error = it.value,
                        tryAgain = remember(orderHash) { LoadTrackedOrderAction(orderHash) }
                    )
                }
                state.isContent() -> (state as State.Content<TrackedOrder>).apply {
                    val orderState: PlannedOrderState? = value.state
                    // Keyed on the order's planned state, so the cancellation check reruns each
                    // time the state changes, for example when the order becomes canceled.
                    LaunchedEffect(
                        key1 = orderState,
                        block = remember(key1 = state, key2 = alertDialog) { { showCancelDialogIfCanceled(state, alertDialog) } })
                    // Every marker field is rebuilt on each composition from the latest order;
                    // because mutableStateOf compares values structurally by default, writing an
                    // equal copy does not trigger another recomposition.
                    locations.value = locations.value.copy(
                        restaurant = value.restaurantLatLon?.let { LatLng(it.lat, it.lon) },
                        customer = value.customerLatLon?.let { LatLng(it.lat, it.lon) },
                        driver =
                            value
                                .driverLatLon
                                ?.let { com.google.android.gms.maps.model.LatLng(it.lat, it.lon) }
                                ?.let {
                                    // A driver marker exists only while driverLatLon is present,
                                    // always as Active; the vehicle type stays null when no
                                    // vehicle is attached.
                                    TrackingDriver(
                                        location = it,
                                        state = DriverState.Active,
                                        type = value.driverVehicle?.type
                                    )
                                },
                        state = value.state
                    )

                    // The Box stacks the list sheet on top of the map so the sheet can slide over
                    // it.
                    Box {
                        // Back clicks from the map go through onBackPressed, which reaches the
                        // BackHandler above and so either closes the sheet or finishes the
                        // activity.
                        MapPreview(
                            trackedOrder = value,
                            banner = banner,
                            opener = opener,
                            markers = locations,
                            onBackClick = remember(this@TrackingOrder) { { onBackPressed() } },
                            onShowProducts =
                                ShowProductsAction(
                                    context = context,
                                    opener = opener,
                                    orderHash = orderHash,
                                    showMapDetail = overLay))
                        // The sheet enters from a full height below its resting place and leaves
                        // the same way, both driven by a low-stiffness spring.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = !overLay.value,
                            enter = slideInVertically(
                                animationSpec = spring(stiffness = Spring.StiffnessLow),
                                initialOffsetY = { fullHeight -> fullHeight }
                            ),
                            exit = slideOutVertically(
                                animationSpec = spring(stiffness = Spring.StiffnessLow),
                                targetOffsetY = { fullHeight -> fullHeight }
                            )
                        ) {
                            // Receives the whole tracked order, the same value the map uses.
                            ListPreview(state.value)
                        }
                    }
                }
            }
        }
    }
}
