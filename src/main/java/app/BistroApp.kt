/*
 * An Application subclass that sets up the app once per process: it starts the tracking, deep-link
 * and image SDKs, restores the app state from preferences, and runs a message loop that folds each
 * message into privateAppState through updateAppState. Seven slices of that state are watched in
 * GlobalScope coroutines, and each new value is written back to preferences. Session changes also
 * set the Crashlytics user and reload the device's tracked order. Two lifecycle listeners record
 * whether the app is in the foreground and whether notifications may show, and they open a pending
 * push message when an activity resumes. The order matters: okhttpClient must be assigned before
 * http is first read, and the state must be seeded before the loop and the collectors start.
 */
package app

import analytics.analyticsTracker
import api.HttpApi
import common.dontShowNotification
import common.dontShowNotificationActivities
import common.getAppVersionCode
import common.getPreferences
import core.Msg
import core.RestaurantMsg
import core.UserMsg
import core.logUserToCrashlytics
import core.resetUserInCrashlytics
import core.updateAppState
import functional.State
import gr.loop
import model.defaultDeliveryLocality
import notification.clearStatusBarNotification
import scheme.SchemeActivity
import shared.AtomicCache
import shared.getFlow
import shared.updateFlow
import sk.evlenex.bistro.R
import ui.MessageNotificationActivity
import ui.NotificationOpener
import ui.common.CustomInAppMessageViewWrapperFactory
import ui.startMessageNotificationActivity
import ui.user.orders.trackingSockets
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.processphoenix.ProcessPhoenix
import io.branch.referral.Branch
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class BistroApp : Application() {

    /**
     * Built on first access from okhttpClient; reading it before onCreate assigns that lateinit
     * builder throws.
     */
    val http by lazy {
        HttpApi(okhttpClient, this, getPreferences())
    }

    /**
     * Holds a builder, not a built client, and HttpApi receives it as is.
     */
    lateinit var okhttpClient: OkHttpClient.Builder

    // track app foreground- background lifecycle
    val applicationState = AtomicCache(ApplicationState.FOREGROUND)

    /**
     * These trackers are assigned late in onCreate, so they stay unset in a ProcessPhoenix restart
     * process, which returns early.
     */
    lateinit var gaTracker: Tracker
    lateinit var facebookLogger: AppEventsLogger
    lateinit var firebaseTracker: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()

        // The restart process that ProcessPhoenix spawns skips all setup below.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }

        okhttpClient = createOkhttpClient()

        // Only dev builds log every order state change and turn on verbose Braze logging.
        if (isDevVersion) {
            privateAppState.watch {
                it.order?.state.bg("STATE-")
            }
            BrazeLogger.setLogLevel(Log.VERBOSE)
        }

        Fresco.initialize(this)

        Branch.getAutoInstance(this)

        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment =
            if (isDevVersion) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val adjustConfig = AdjustConfig(this, appToken, environment)
        Adjust.onCreate(adjustConfig)

        // Braze gets the activities from dontShowNotificationActivities plus the message and
        // scheme activities, and the hash set drops duplicates.
        registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(
                (dontShowNotificationActivities() + listOf(
                    MessageNotificationActivity::class.java,
                    SchemeActivity::class.java,
                ))
                    .toHashSet()
            )
        )

        BrazeInAppMessageManager.getInstance()
            .setCustomInAppMessageViewWrapperFactory(CustomInAppMessageViewWrapperFactory())

        // This runs before initialState reads preferences, so the values it clears are not
        // restored into the state.
        clearOrderFromPreviousVersion()

        send(RestaurantMsg.PreorderDialogReset)
        // The server preference is overwritten with "production" on every start.
        getPreferences().edit().putString("server", "production").apply()

        gaTracker = analyticsTracker(this, "YOUR_GA_TRACKING_ID")
        AppEventsLogger.activateApp(this)
        facebookLogger = AppEventsLogger.newLogger(this, "YOUR_FACEBOOK_APP_ID")
        firebaseTracker = FirebaseAnalytics.getInstance(this)

        // The state is seeded before loop starts, so the first message is applied to the restored
        // state rather than an empty one.
        privateAppState.updateFlow { initialState() }

        trackingSockets()

        loop(privateAppState, messagesInbox) { msg ->
            updateAppState(
                http.deviceID,
                getPreferences()::phoneHashForNumber,
                this@BistroApp::saveToken,
                msg,
                http.bistroApi,
                http.bistroRestApi,
                applicationContext
            )
        }

        // Each flow below exposes one field of the state and drives one collector further down.
        val sessionCache = privateAppState.getFlow().mapDistinct { it.session }
        val orderCache = privateAppState.getFlow().mapDistinct { it.order }
        val pushRegistrationCache = privateAppState.getFlow().mapDistinct { it.pushRegistration }
        val locationCache = privateAppState.getFlow().mapDistinct { it.searchLocality }
        val locationRestaurantCache = privateAppState.getFlow().mapDistinct { it.restaurantLocality }
        val preorderDialogCache = privateAppState.getFlow().mapDistinct { it.preorderDialog }
        val deviceSecretCache = privateAppState.getFlow().mapDistinct { it.deviceSecret }

        GlobalScope.launch {
            sessionCache.collect { session ->
                this@BistroApp.saveSession(session)

                // The check passes unless the consent entry is an explicit false. For example, no
                // saved permissions gives null, and null != false, so the user is still logged.
                if (session is State.Content && getPreferences().loadGrantedPermissions()?.listOfAnalytics?.get(
                        AnalyticsPermissionVendors.FirebaseCrashlytics.id
                    ) != false
                ) {
                    this@BistroApp.logUserToCrashlytics(
                        session.value.user
                    )
                } else if (session is State.Content) {
                    // The session exists but Crashlytics consent was refused, so the user is
                    // cleared.
                    resetUserInCrashlytics()
                } else if (session == null) {
                    // A null session logs with no user. Session states that are neither Content
                    // nor null take no branch.
                    this@BistroApp.logUserToCrashlytics()
                    // without a session, reload the order tracked for this device
                    state.value().deviceSecret?.let {
                        send(UserMsg.LoadTrackedOrderForDevice(it))
                    }
                }
            }
        }

        GlobalScope.launch {
            // Every distinct order value, including null, is written to preferences.
            orderCache.collect { order -> getPreferences().saveOrder(order) }
        }

        GlobalScope.launch {
            pushRegistrationCache.collect { registration ->
                getPreferences().savePushRegistration(
                    registration
                )
            }
        }

        GlobalScope.launch {
            locationCache.collect { location ->
                getPreferences().saveLastLocation(location)
            }
        }

        GlobalScope.launch {
            locationRestaurantCache.collect { location ->
                getPreferences().saveLastRestaurantLocation(location)
            }
        }

        GlobalScope.launch {
            preorderDialogCache.collect { value ->
                getPreferences().savePreorderDialog(value)
            }
        }

        GlobalScope.launch {
            deviceSecretCache.collect { value ->
                value?.let { send(UserMsg.LoadTrackedOrderForDevice(value)) }
                getPreferences().saveDeviceSecret(value)
            }
        }

        // ProcessLifecycleOwner reports the process as a whole, so these flips happen on app
        // background and foreground, not on switches between activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                applicationState.updateFlow { ApplicationState.BACKGROUND }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                applicationState.updateFlow { ApplicationState.FOREGROUND }
            }
        })
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityPaused(activity: Activity) {
                // Any pause blocks notifications until the next resumed activity computes the flag
                // again.
                shouldShowNotification.updateFlow { false }
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // The flag is true only when the resumed activity's theme is not
                // R.style.Transparent.
                shouldShowNotification.updateFlow {
                    // do not show over transparent activities
                    packageManager.getActivityInfo(
                        activity.componentName, 0
                    ).themeResource != R.style.Transparent
                }
                if (!activity.dontShowNotification()) {
                    // timeToShow is an epoch-millisecond deadline. If timeToShow is now + 5000,
                    // the message is shown; if the deadline has passed, nothing happens and the
                    // entry stays stored.
                    getPreferences().loadLastPushIdToShow()?.let { (message, timeToShow) ->
                        val now = Calendar.getInstance().time.time
                        if (now < timeToShow) {
                            this@BistroApp.clearStatusBarNotification()
                            send(UserMsg.ReadMessage(message.uniqId))
                            this@BistroApp.startMessageNotificationActivity(
                                message,
                                NotificationOpener.Push
                            )
                            // The stored message is cleared only after it is shown, so it opens
                            // once.
                            getPreferences().loadLastPushIdToShowReset()
                        }
                    }
                }
                Adjust.onResume()
            }
        })

        // A cached FCM token is registered directly. Otherwise a token is fetched from Firebase,
        // saved and registered, and a failed fetch has no listener, so nothing is sent.
        getPreferences().loadFcmToken()?.let {
            send(Msg.RegisterPushToken(it))
        } ?: FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            getPreferences().saveFcmToken(token)
            send(Msg.RegisterPushToken(token))
        }

        // SetDaktelaEnabled is sent only when a saved consent entry for Daktela exists.
        getPreferences().loadGrantedPermissions()?.listOfAnalytics?.get(AnalyticsPermissionVendors.Daktela.id)
            ?.let { send(UserMsg.SetDaktelaEnabled(it)) }
    }

    /**
     * Each field is read from preferences. Search locality falls back to defaultDeliveryLocality,
     * and the session is wrapped in State.Content only when loadSession returns a value.
     */
    private fun initialState(): AppState {
        val deviceSecret = getPreferences().loadDeviceSecret()
        val locality = getPreferences().loadLastLocation() ?: defaultDeliveryLocality()
        val restaurantLocality = getPreferences().loadLastRestaurantLocation()
        val session = loadSession()?.let { State.Content(it) }
        val order = getPreferences().loadOrder()
        val savedPushRegistration = getPreferences().loadPushRegistration()
        val preorderDialog = getPreferences().loadPreorderDialog()
        return AppState(
            pushRegistration = savedPushRegistration,
            searchLocality = locality,
            restaurantLocality = restaurantLocality,
            session = session,
            order = order,
            preorderDialog = preorderDialog,
            deviceSecret = deviceSecret
        )
    }

    /**
     * Clears preferences according to the last version recorded under RESET_VERSION_PREF. For
     * example, a fresh install reads 0: with version 40 both preference files are cleared, the
     * cart is removed and 40 is stored, and the next start with version 40 clears nothing.
     */
    private fun clearOrderFromPreviousVersion() {
        val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A failed read, such as a value stored under another type, counts as 0, which triggers
        // both resets.
        val latestReset = try {
            defaultPreferences.getLong(RESET_VERSION_PREF, 0L)
        } catch (e: Throwable) {
            0L
        }
        val currentVersion = getAppVersionCode()
        // Below this threshold, the default and session preferences are wiped entirely.
        if (latestReset < 29) {
            defaultPreferences.edit().clear().apply()
            sessionPreferences().edit().clear().apply()
        }
        // Each version upgrade removes the saved cart and records the current version, so this
        // step runs once per version.
        if (latestReset < currentVersion) {
            defaultPreferences.edit().remove(CART_ORDER_PREF).putLong(
                RESET_VERSION_PREF,
                currentVersion
            ).apply()
        }
    }
}
