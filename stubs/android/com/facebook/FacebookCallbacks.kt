// Stand-in for the Facebook SDK (com.facebook.android:facebook-login / facebook-core), a sign-in and app-events
// service that cannot be reached here. Plain stand-in, not the maker's code: only the members this app calls.
package com.facebook

import android.content.Intent

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

class AccessToken(val token: String)

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
        }
    }
}
