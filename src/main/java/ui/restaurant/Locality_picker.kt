/*
 * Builds the locality picker screen: it asks for fine-location permission, sets up the map, and
 * wires the GPS and locality cards whose width animations switch between the two input modes. Once
 * the map is ready, a LocalityPickerBinder takes over, receiving the binding, the map and the
 * permission cache whose value stays null until the user answers. Choosing a list item goes
 * through selectLocality, which records the choice, sends it as a message and closes the picker.
 * locationProviderUpdates wraps the fused location client in a flow, and getLocation turns each
 * fix into the matching delivery locality.
 */
package ui.restaurant

import analytics.getFacebookLogger
import analytics.searchLocation
import analytics.trackEvent
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import api.BistroError
import app.AppState
import app.S
import app.bg
import app.flow
import app.locationFromGPS
import app.send
import app.state
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import common.ListItemVB
import common.activity
import common.attachedScope
import common.checkPlayServices
import common.debounceClick
import common.disableMapFeatures
import common.doOnce
import common.fullscreen
import common.hideKeyboard
import common.hideKeyboardOnTouch
import common.item
import common.px
import common.setString
import common.visibleIf
import core.Msg
import functional.State
import functional.get
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import model.DeliveryLocality
import model.LatLon
import model.LocalityType
import shared.AtomicCache
import shared.updateFlow
import shared.updateFlowValue
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.LocalityPickerBinding
import sk.evlenex.bistro.databinding.LocalityPickerButtonsBinding
import sk.evlenex.bistro.databinding.TutorialTutorialLocalityItemBinding
import ui.startHomeActivityClear

/**
 * Where the camera starts, at zoom 6, before any locality or GPS fix is known.
 */
internal val CENTER_OF_SLOVAKIA = LatLng(48.6546674, 19.8248681)

/**
 * Holds one extra slot and drops the oldest value on overflow, so emitting never suspends and a
 * slow collector sees only the newest list.
 */
internal val deliveryLocality =
    MutableSharedFlow<List<DeliveryLocality>>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

/**
 * Shared across the screen; localityPicker resets it to Location each time the picker is built.
 */
internal val locationPickerState: AtomicCache<LocationPickerState> = AtomicCache(LocationPickerState.Location)

internal val locationType: AtomicCache<LocationType> = AtomicCache(LocationType.LocationName(""))

internal fun LocalityPickerBinding.localityPicker(): LocalityPickerButtonsBinding {
    val root = this.root
    root.activity.fullscreen()

    // Stays null until the permission dialog returns, then becomes true only if fine location was
    // granted; LocalityPickerBinder receives this cache.
    val locationPermission: AtomicCache<Boolean?> = AtomicCache(null)

    // Registered while the screen is being built, because the Activity Result API rejects
    // registration once the activity has reached STARTED.
    val requestMultiplePermissions =
        root.activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.getOrDefault(ACCESS_FINE_LOCATION, false)) {
                locationPermission.updateFlowValue(true)
            } else {
                locationPermission.updateFlowValue(false)
            }
        }
    requestMultiplePermissions.launch(arrayOf(ACCESS_FINE_LOCATION))

    val localityPickerStart = localityButtons

    // Resets state left over from an earlier visit so the picker always opens in location mode.
    locationPickerState.updateFlow { LocationPickerState.Location }

    root.doOnce {
        // A missing extra counts as true, so the field is prefilled with the current search
        // locality only when a caller explicitly passed false.
        if (root.activity.intent.getBooleanExtra("startHome", true).not()) {
            state.value().searchLocality
                .also { locality ->
                    localityButtons.localityPickerCardLocalityText.setString(locality.name)
                }
        }
    }

    root.activity.checkPlayServices()

    markerAnimation()

    localityPickerLocalities.hideKeyboardOnTouch()

    val supportMapFragment =
        root.activity.supportFragmentManager.findFragmentById(R.id.locality_picker_map)
                as SupportMapFragment

    // The binder is created only inside this callback, so it never runs without a map, and
    // attachedScope ties its work to the root view.
    supportMapFragment.getMapAsync { googleMap ->

        googleMap.disableMapFeatures()

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CENTER_OF_SLOVAKIA, 6F))
        // Padding is root.px(8) on three sides and root.px(24) at the bottom, which lifts the map
        // watermark above the bottom edge.
        mapFrameLayout.findViewWithTag<View>("GoogleWatermark")
            .apply {
                setPadding(
                    root.px(8),
                    root.px(8),
                    root.px(8),
                    root.px(24)
                )
            }

        root.attachedScope(
            LocalityPickerBinder(
                root,
                locationPermission,
                this@localityPicker,
                googleMap
            )
        )
    }


    localityButtons.localityPickerCardLocalityClean.setOnClickListener {
        localityButtons.localityPickerCardLocalityText.setString("")
    }
    with(localityButtons) {

        // Grows the GPS card from its own width to the locality card's width; GPS mode is selected
        // as the animation starts and its content appears when it ends.
        localityPickerCardGps.setOnClickListener {
            activity.hideKeyboard()

            localityPickerCardGps.animateButton(
                localityPickerCardGps.width,
                localityPickerCardLocality.width,
                { localityPickerGpsStart() }
            ) { localityPickerGpsEnd() }
        }
        // Shrinks the GPS card back to root.px(46); location mode is selected at the start and the
        // locality text is shown at the end.
        localityPickerCardLocality.setOnClickListener {
            localityPickerCardGps.animateButton(
                localityPickerCardGps.width,
                root.px(46),
                { localityStart() }
            ) { localityEnd() }
        }

        // Only the Done action is consumed; returning false for other actions leaves them to the
        // default editor handling.
        localityPickerCardLocalityText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    // This is the same buttons binding read at the start, returned so the caller can keep using
    // it.
    return localityPickerStart
}

private fun LocalityPickerButtonsBinding.localityPickerGpsStart() = SelectGpsMode(this)()

private fun LocalityPickerButtonsBinding.localityPickerGpsEnd() = ShowGpsContent(this)()

private fun LocalityPickerButtonsBinding.localityStart() = SelectLocationMode(this)()

private fun LocalityPickerButtonsBinding.localityEnd() = ShowLocalityText(this)()

/**
 * Items for my-address localities get elevation 4 so they stand out, and only the last item shows
 * its bottom divider.
 */
internal fun locationItem(locality: DeliveryLocality, isLastItem: Boolean): ListItemVB =
    item(TutorialTutorialLocalityItemBinding::inflate) {
        tutorialLocalityItemText.setText(locality.name)
        tutorialActionMylocation.setImageResource(locality.locality.image())
        root.elevation = if (locality.isMyAddress()) 4F else 0F
        root.debounceClick { root.selectLocality(locality) }
        bottomDivider.root.visibleIf(isLastItem)
    }

/**
 * Logs the event under a name that depends on whether the locality is the user's address, then
 * applies the choice through Msg.ChangeLocality and saves a flag in the "start" preferences.
 */
internal fun View.selectLocality(locality: DeliveryLocality) {
    if (locality.locality.ref == LocalityType.myAddress) {
        trackEvent("RestaurantsLocalityMyAddress", locality.name)
    } else {
        trackEvent("RestaurantsLocality", locality.name)
    }
    getFacebookLogger(context).searchLocation()
    send(Msg.ChangeLocality(locality))
    context.getSharedPreferences("start", Context.MODE_PRIVATE).edit()
        .putBoolean("locality_done_polygons_2", true)
        .apply()
    activity.hideKeyboard()
    // A missing extra counts as true here too, so the home screen is started unless the caller
    // passed false. The picker finishes in both cases.
    if (activity.intent.getBooleanExtra("startHome", true)) {
        context.startHomeActivityClear()
    }
    activity.finish()
}

// Animates the view's width from start to end
private fun View.animateButton(
    start: Int,
    end: Int,
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {},
) {
    // No duration is set, so the platform default applies; each frame writes the width and
    // reassigns layoutParams so the view lays itself out again.
    val animator = ValueAnimator.ofInt(start, end)
    animator.addUpdateListener {
        val layoutParams = this.layoutParams
        layoutParams.width = it.animatedValue as Int
        this.layoutParams = layoutParams
    }
    animator.addListener(object : Animator.AnimatorListener {
        // After onEnd runs, both listener sets are removed so the animator keeps no references to
        // the view or its callbacks.
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
        }

        override fun onAnimationStart(animation: Animator) {
            onStart()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
    animator.start()
}

private fun LocalityPickerBinding.markerAnimation() {
    // Scales the marker up to 1.2 and back, forever; with REVERSE, each grow-and-shrink cycle
    // takes 2 × 310 = 620 ms.
    ObjectAnimator.ofPropertyValuesHolder(
        localityPickerMarker,
        PropertyValuesHolder.ofFloat("scaleX", 1.2F),
        PropertyValuesHolder.ofFloat("scaleY", 1.2F)
    ).apply {
        duration = 310
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        start()
    }
}

/**
 * Emits the last known location once if there is one; otherwise it starts high-accuracy updates,
 * every 2 s and at most every 1 s, delivered on the main looper.
 */
fun AppCompatActivity.locationProviderUpdates(): Flow<Location> =
    callbackFlow<Location> {
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this@locationProviderUpdates)
        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 2000
            fastestInterval = 1000
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this@locationProviderUpdates)
        val task = client.checkLocationSettings(builder.build())
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let { trySend(it) }
            }
        }
        // The complete listener runs whether the settings check succeeded or failed, so the
        // location lookup always starts after the check.
        task.addOnCompleteListener {
            fusedLocationProviderClient.lastLocation.addOnCompleteListener {
                it.result?.run {
                    trySend(this)
                } ?: run {
                    fusedLocationProviderClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
            }
        }
        // If the settings can be resolved, the system dialog opens with request code 1234; if they
        // cannot be changed, the error is only logged and the flow keeps running.
        task.addOnFailureListener { e ->
            when ((e as ApiException).statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        (e as ResolvableApiException).startResolutionForResult(this@locationProviderUpdates, 1234)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        "IntentSender.SendIntentException".bg("Exception")
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    "Settings change unavailable".bg("Exception")
                }
            }
        }
        // Keeps the flow open until the collector cancels, then removes the update callback; a
        // single last-location emission never registers that callback.
        awaitClose { fusedLocationProviderClient.removeLocationUpdates(locationCallback) }
    }

/**
 * transformLatest cancels the lookup for an older fix when a newer one arrives. Each fix is sent
 * as Msg.LocationFromGPS and answered from S.locationFromGPS, or with null when that entry has no
 * flow.
 */
fun AppCompatActivity.getLocation(): Flow<State<BistroError, DeliveryLocality>?> =
    locationProviderUpdates().transformLatest { location ->
        emitAll(
            location?.run {
                val locationInt = LatLon(latitude, longitude)
                send(Msg.LocationFromGPS(locationInt))
                S.locationFromGPS[locationInt].flow ?: flowOf(null)
            } ?: flowOf(null)
        )
    }

/**
 * The extra is always written here, defaulting to false, so a picker opened this way does not
 * start the home screen after a selection.
 */
fun Context.startLocalityPickerActivity(shouldOpenHome: Boolean = false) {
    startActivity(Intent(this, LocalityPickerActivity::class.java).apply {
        putExtra("startHome", shouldOpenHome)
    })
}

/**
 * Same as the Context version, for callers that only hold a view.
 */
fun View.startLocalityPickerActivity(shouldOpenHome: Boolean = false) {
    context.startActivity(Intent(context, LocalityPickerActivity::class.java).apply {
        putExtra("startHome", shouldOpenHome)
    })
}
