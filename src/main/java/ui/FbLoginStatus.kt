/*
 * Models the three outcomes of a Facebook login: a result, an error or cancellation.
 */
package ui

import com.facebook.FacebookException
import com.facebook.login.LoginResult

sealed class FbLoginStatus {
    data class Success(val result: LoginResult): FbLoginStatus()
    data class Error(val error: FacebookException): FbLoginStatus()
    object Cancel: FbLoginStatus()
}
