// Stand-in for the Facebook SDK (com.facebook.android:facebook-login / facebook-core), a sign-in and app-events
// service that cannot be reached here. Plain stand-in, not the maker's code: only the members this app calls.
// A login attempt reports a connection failure to the registered callback, as the service is unreachable.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        callback?.onError(FacebookException("CONNECTION_FAILURE: CONNECTION_FAILURE"))
    }

    fun logOut() {
    }

    companion object {
        private val instance = LoginManager()

        fun getInstance(): LoginManager = instance
    }
}
