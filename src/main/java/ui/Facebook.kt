/*
 * Starts Facebook login from a view and routes its outcome to a callback, both through one helper
 * fragment in the view's activity.
 */
package ui

import android.view.View
import com.facebook.login.LoginManager
import common.activity

fun View.loginWithFacebook() {
    LoginManager.getInstance().logOut()
    LoginManager.getInstance().logInWithReadPermissions(getFb(), emptyList())
}

fun View.facebookLoginCallback(callback: (FbLoginStatus) -> Unit) {
    getFb().callback = callback
}

/**
 * commitNow attaches the helper synchronously, so the second lookup by class name finds it.
 */
private fun View.getFb() =
    activity.supportFragmentManager.run {
        if (findFragmentByTag(FacebookLoginHelper::class.java.name) == null) { // add the helper fragment only once
            beginTransaction().add(
                FacebookLoginHelper::class.java.newInstance(), FacebookLoginHelper::class.java.name)
                .commitNow()
        }
        findFragmentByTag(FacebookLoginHelper::class.java.name)
    } as FacebookLoginHelper
