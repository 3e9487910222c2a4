/*
 * Hosts a Sourcepoint GDPR consent library for any activity that extends it, and passes the user's
 * per-vendor grants on to the analytics and marketing SDKs. onCreate builds the config and the
 * library, onResume asks the library for a consent message, and onDestroy disposes it. The inner
 * LocalClient gets the library's callbacks. It adds and removes the consent views, logs errors,
 * and in onConsentReady compares the new grant map with the saved one. It then saves the new map
 * and switches each SDK whose grant changed. loadPermissionsDialog opens the privacy manager and
 * works only after onCreate has run.
 */
package common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.AnalyticsPermissionVendors
import app.GrantedPermissionToAnalytics
import app.getState
import app.loadGrantedPermissions
import app.logCrash
import app.saveGrantedPermissions
import app.send
import com.adjust.sdk.Adjust
import com.braze.Braze
import com.facebook.FacebookSdk
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import core.logUserToCrashlytics
import core.resetUserInCrashlytics
import core.UserMsg
import functional.getValueOrNull
import io.branch.referral.Branch
import org.json.JSONObject
import sk.evlenex.bistro.R

open class SourcePointActivity : AppCompatActivity() {

    /**
     * Set only in onCreate, so reading it earlier, for example from loadPermissionsDialog, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var spConsentLib: SpConsentLib

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cmpConfig = config {
            // toInt throws NumberFormatException if this string resource is not a plain integer.
            accountId = string(R.string.source_point_account_id).toInt()
            propertyName = string(R.string.source_point_property_name)
            messLanguage = MessageLanguage.SLOVAKIAN
            campaignsEnv = CampaignsEnv.STAGE
            +CampaignType.GDPR
        }

        // Reading .value creates the library at once instead of lazily, so it exists before
        // onResume calls loadMessage. LocalClient is an inner class and keeps a reference to this
        // activity.
        spConsentLib = spConsentLibLazy {
            activity = this@SourcePointActivity
            spClient = LocalClient()
            spConfig = cmpConfig
        }.value
    }

    /**
     * The privacy manager id comes from resources and the campaign is always GDPR. Any consent the
     * user changes there comes back through LocalClient.onConsentReady.
     */
    fun loadPermissionsDialog(tab: PMTab = PMTab.DEFAULT) {
        spConsentLib.loadPrivacyManager(
            string(R.string.source_point_policy_manager_id),
            tab,
            CampaignType.GDPR
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so consent callbacks can fire many times over the activity's life.
        spConsentLib.loadMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the library is released last. It also releases the views
        // and client handed to it in onCreate.
        spConsentLib.dispose()
    }

    inner class LocalClient : SpClient {
        override fun onConsentReady(consent: SPConsents) {
            // Builds a map from vendor id to granted flag. If gdpr, its consent or its grants is
            // null, the method returns before saving or touching any SDK.
            val grantedByVendor = consent.gdpr?.consent?.grants?.mapValues { it.value.granted }
                ?: return
            val savedMap = this@SourcePointActivity.getPreferences().loadGrantedPermissions()?.listOfAnalytics
            // Map equality compares the entries, so saved {A=true, B=false} against new {A=true,
            // B=false} returns early. A null saved map never equals the new map, so first-time
            // consent always goes on.
            if (grantedByVendor == savedMap) {
                return
            }
            // Saved before the SDK switches run, so this map becomes the baseline for the next
            // onConsentReady comparison.
            this@SourcePointActivity.getPreferences().saveGrantedPermissions(GrantedPermissionToAnalytics(grantedByVendor))
            // Only vendors whose consent changed since the last save are updated
            grantedByVendor.forEach { entry ->
                val vendor = entry.key
                val permissionGranted = entry.value
                // A when with no subject takes the first true branch, and unknown vendor ids fall
                // to else. If the saved map lacks an id, the lookup gives null, which never equals
                // a Boolean, so that vendor is switched. Example: saved {GA=true} and new
                // {GA=false} reach the GoogleAnalytics branch and call setAppOptOut(true).
                when {
                    // Google Analytics takes an opt-out flag, so the grant is inverted here.
                    vendor == AnalyticsPermissionVendors.GoogleAnalytics.id &&
                            (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.GoogleAnalytics.id]) ->
                        GoogleAnalytics.getInstance(applicationContext)
                            .setAppOptOut(!permissionGranted)
                    vendor == AnalyticsPermissionVendors.FirebaseAnalytics.id &&
                            (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.FirebaseAnalytics.id]) ->
                        FirebaseAnalytics.getInstance(applicationContext)
                            .setAnalyticsCollectionEnabled(permissionGranted)
                    vendor == AnalyticsPermissionVendors.FirebaseCrashlytics.id &&
                            (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.FirebaseCrashlytics.id]) ->{
                        // Revoking clears the Crashlytics user. Granting logs the current session
                        // user, which is null when there is no session or its value is absent.
                        if (!permissionGranted) {
                            resetUserInCrashlytics()
                        } else {
                            val user = getState().value().session?.getValueOrNull()?.user
                            this@SourcePointActivity.logUserToCrashlytics(user)
                        }
                    }
                    vendor == AnalyticsPermissionVendors.Adjust.id &&
                        (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.Adjust.id]) -> {
                        // Adjust gets both the SDK switch and the measurement-consent signal with
                        // the same flag.
                        Adjust.setEnabled(permissionGranted)
                        Adjust.trackMeasurementConsent(permissionGranted)
                    }
                    vendor == AnalyticsPermissionVendors.Braze.id &&
                        (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.Braze.id]) ->
                        if (permissionGranted) {
                            Braze.enableSdk(applicationContext)
                        } else {
                            Braze.disableSdk(applicationContext)
                        }
                    vendor == AnalyticsPermissionVendors.Facebook.id &&
                        (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.Facebook.id]) -> {
                        // The three Facebook flags follow the grant, and fullyInitialize runs for
                        // both grant and revoke.
                        FacebookSdk.setAutoLogAppEventsEnabled(permissionGranted)
                        FacebookSdk.setAutoInitEnabled(permissionGranted)
                        FacebookSdk.setAdvertiserIDCollectionEnabled(permissionGranted)
                        FacebookSdk.fullyInitialize()
                    }
                    // Daktela is not switched through an SDK call. A UserMsg is sent through the
                    // app's send instead.
                    vendor == AnalyticsPermissionVendors.Daktela.id &&
                        (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.Daktela.id]) ->
                        send(UserMsg.SetDaktelaEnabled(permissionGranted))
                    // Branch takes a disable flag, so the grant is inverted, as with Google
                    // Analytics.
                    vendor == AnalyticsPermissionVendors.Branch.id &&
                            (savedMap == null || permissionGranted != savedMap[AnalyticsPermissionVendors.Branch.id]) ->
                                Branch.getInstance().disableTracking(!permissionGranted)
                    else -> { /* do nothing */ }
                }
            }
        }

        /**
         * Left empty because consent is already handled in onConsentReady.
         */
        override fun onSpFinished(sPConsents: SPConsents) {
        }

        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            // Returns the action unchanged, so the library carries out the user's choice as made.
            return consentAction
        }

        override fun onNoIntentActivitiesFound(url: String) {
        }

        override fun onError(error: Throwable) {
            // Errors are only logged: no retry is made and nothing is shown to the user.
            logCrash(error)
        }

        override fun onUIReady(view: View) {
            // Shows the consent view the library has built. onUIFinished removes it again.
            spConsentLib.showView(view)
        }

        override fun onMessageReady(message: JSONObject) {
        }

        override fun onUIFinished(view: View) {
            spConsentLib.removeView(view)
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
        }
    }
}
