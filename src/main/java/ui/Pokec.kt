package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.send
import common.activity
import core.LoginMsg

/**
 * The Azet (Pokec) login runs in the Azet app, which answers with an access token.
 */
private const val POKEC_LOGIN_REQUEST = 5471
private const val POKEC_LOGIN_ACTION = "sk.azet.pokec.LOGIN"
private const val POKEC_ACCESS_TOKEN = "access_token"

/**
 * Without the Azet app nothing opens.
 */
fun View.loginWithPokec() {
    runCatching { activity.startActivityForResult(Intent(POKEC_LOGIN_ACTION), POKEC_LOGIN_REQUEST) }
}

/**
 * Called with every activity result; only the Azet login's answer with a token logs in. rootView
 * is where the screen shows its messages, when it has one.
 */
fun Activity.handlePokecLogin(requestCode: Int, data: Intent?, rootView: View?) {
    if (requestCode == POKEC_LOGIN_REQUEST) {
        data?.getStringExtra(POKEC_ACCESS_TOKEN)?.let { send(LoginMsg.LogInPokec(it)) }
    }
}

@JvmName("handlePokecLoginOf")
fun handlePokecLogin(activity: Activity, requestCode: Int, data: Intent?, rootView: View?) =
    activity.handlePokecLogin(requestCode, data, rootView)
