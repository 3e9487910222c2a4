// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), a consent-management
// service that is not served here. Plain stand-in, not the maker's code: only the members this app calls.
// No consent message or privacy manager is ever shown: loading either reports at once a GDPR consent with
// nothing granted (onConsentReady, then onSpFinished).
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import org.json.JSONObject

interface SpClient {
    fun onConsentReady(consent: SPConsents)
    fun onSpFinished(sPConsents: SPConsents)
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onNoIntentActivitiesFound(url: String)
    fun onError(error: Throwable)
    fun onUIReady(view: View)
    fun onUIFinished(view: View)
    fun onMessageReady(message: JSONObject)
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
}

interface NativeMessageController

class SpConsentLib internal constructor(private val spClient: SpClient) {

    fun loadMessage() = reportConsent()

    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) = reportConsent()

    fun showView(view: View) {
    }

    fun removeView(view: View) {
    }

    fun dispose() {
    }

    private fun reportConsent() {
        val consents = SPConsents(SPGDPRConsent(GDPRConsent(emptyMap())))
        spClient.onConsentReady(consents)
        spClient.onSpFinished(consents)
    }
}
