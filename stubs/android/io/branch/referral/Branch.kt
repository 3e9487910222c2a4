// Stand-in for the Branch SDK (io.branch.sdk.android:library), a deep-link and attribution service that cannot
// be reached here. Plain stand-in, not the maker's code: only the members this app calls.
// A session init reports that the service could not be reached.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

class Branch private constructor() {

    fun disableTracking(disableTracking: Boolean) {
    }

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchReferralInitListener? = null

        fun withCallback(callback: BranchReferralInitListener): InitSessionBuilder = apply { this.callback = callback }

        fun withData(uri: Uri?): InitSessionBuilder = this

        fun init() {
            callback?.onInitFinished(null, BranchError("Trouble reaching the Branch servers"))
        }
    }

    companion object {
        private val instance = Branch()

        fun getAutoInstance(context: Context): Branch = instance

        fun getInstance(): Branch = instance

        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
