/*
 * Acts as an invisible launch router that reports the incoming URL to Adjust and then opens one
 * next screen. If a "uri" extra is present, it hands it to the deeplink handler. Otherwise it
 * picks a screen from the tutorial and locality flags in the START_OB preferences and from the
 * stored session. It finishes itself on every path, so it never stays on the back stack.
 */
package ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.loadSession
import app.logCrash
import com.adjust.sdk.Adjust
import scheme.branchDeeplinkRedirect
import scheme.handleDeeplinkNew
import ui.common.adjustFirstOpen
import ui.restaurant.startLocalityPickerActivity

class Onboarding: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both animations are zero, so the routing step shows no transition.
        overridePendingTransition(0,0)
        super.onCreate(savedInstanceState)
        Adjust.appWillOpenUrl(intent.data, this)
        val pref = getSharedPreferences(START_OB, Context.MODE_PRIVATE)
        val uri = intent?.extras?.get("uri")?.toString()
        if(uri != null) {
            try {
                val androidUri = Uri.parse(uri)
                handleDeeplinkNew(this, uri, androidUri)
            } catch(e: Throwable) {
                logCrash("$uri - ${e.localizedMessage}")
                this.branchDeeplinkRedirect()
            }
        } else {
            // Tutorial and locality are both done, so this is a returning user who gets the
            // default redirect.
            if (pref.getBoolean(TUTORIAL_DONE_OB, false) && pref.getBoolean(LOCALITY_DONE, false)) {
                this.branchDeeplinkRedirect()
            } else if(!pref.getBoolean(TUTORIAL_DONE_OB, false)) {
                adjustFirstOpen()
                this.startOnboarding()
            } else if(!pref.getBoolean(LOCALITY_DONE, false) && this.loadSession() == null) {
                this.startOnboarding()
            } else if(!pref.getBoolean(LOCALITY_DONE, false)) {
                this.startLocalityPickerActivity(true)
            }
        }
        this.finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Adjust.appWillOpenUrl(intent.data, this)
    }
}
