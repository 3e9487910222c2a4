// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
package com.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Does nothing and ignores the blocklist; Braze's listener tracks sessions and shows in-app
 * messages.
 */
class BrazeActivityLifecycleCallbackListener(inAppMessagingBlocklist: Set<Class<*>>) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
