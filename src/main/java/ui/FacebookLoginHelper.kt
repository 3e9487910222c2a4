/*
 * Turns a Facebook login result into a Kotlin lambda call: the login flow's activity result
 * reaches onActivityResult, goes to the callback manager, and the callback registered in onResume
 * maps it to a FbLoginStatus.
 */
package ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Headless fragment that receives the Facebook login activity result and reports it through [callback].
 */
class FacebookLoginHelper : Fragment() {
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Read only when a result arrives, so a value assigned after registration still receives it;
     * by default it does nothing.
     */
    var callback: (FbLoginStatus) -> Unit = {}

    override fun onResume() {
        super.onResume()
        // Registration runs on every resume and links the login manager to this fragment's
        // callback manager.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    callback.invoke(FbLoginStatus.Success(result))
                }

                override fun onCancel() {
                    callback.invoke(FbLoginStatus.Cancel)
                }

                override fun onError(error: FacebookException) {
                    callback.invoke(FbLoginStatus.Error(error))
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
