/*
 * Starts the user-info activity, passing DeleteUserInfo serialized to JSON with Gson, so whoever
 * reads the USER_INFO extra must parse it back.
 */
package ui.about.removeInformation

import android.content.Context
import android.content.Intent
import app.gson
import model.DeleteUserInfo

@Suppress("PrivatePropertyName")
private const val USER_INFO = "USER_INFO"

fun Context.startRemoveInformationUserInfo(userInfo: DeleteUserInfo) {
    val intent = Intent(this, RemoveInformationUserInfo::class.java)
    intent.putExtra(USER_INFO, gson.toJson(userInfo))
    startActivity(intent)
}
