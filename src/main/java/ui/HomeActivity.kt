/*
 * Runs the home screen. On creation it stores the saved state, turns off the transition animation,
 * shows the walkthrough and may open the referral dialog. Each resume refreshes user data and
 * clears the restaurant locality when there is no order. It also reports the current pager page
 * and installs a Facebook login callback that sends a login message or shows a snackbar. New
 * intents reset the active tab, and activity results are passed to the Pokec login handler.
 */
package ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager.widget.ViewPager
import app.referralCode
import app.send
import app.state
import common.BaseActivity
import common.showWalkthroughDialog
import common.snackbar
import common.string
import common.ui
import core.CartMsg
import core.LoginMsg
import core.UserMsg
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.HomeBinding
import ui.user.referral.ReferralProgramStarter
import ui.user.referral.startReferralDialog

class HomeActivity : BaseActivity(ui(HomeBinding::inflate, HomeBinding::home)) {

    var promotionPagerCurrent: Int? = null
    var instanceState: Bundle? = null
    /**
     * Created as a property initializer, so the launcher exists before onCreate runs.
     */
    val referralResult: ActivityResultLauncher<Intent> = getReferralResult()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceState = savedInstanceState
        // Zero resources for both enter and exit mean no transition animation plays.
        overridePendingTransition(0, 0)
        showWalkthroughDialog()
        val referralCode = referralCode()
        // The referral dialog opens only on a fresh start, not when the activity is recreated with
        // saved state, so it is not shown twice.
        if (savedInstanceState == null && referralCode != null)
            startReferralDialog(ReferralProgramStarter.ReferralCode(referralCode), referralResult)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setActiveTab()
    }

    override fun onResume() {
        super.onResume()
        send(UserMsg.RefreshUserData)

        if (state.value().order == null) send(CartMsg.CleanRestaurantLocality)

        // -1 is reported when the layout has no home_pager view.
        trackFloatingButton(findViewById<ViewPager>(R.id.home_pager)?.currentItem ?: -1)
        // If the unlogged view is absent, login errors and cancels are only logged or ignored, and
        // no snackbar is shown.
        val rootView = findViewById<View>(R.id.unlogged)
        findViewById<View>(android.R.id.content).facebookLoginCallback { result ->
            when (result) {
                is FbLoginStatus.Success -> send(LoginMsg.LogInFacebook(result.result.accessToken.token))
                is FbLoginStatus.Error -> {
                    result.error.printStackTrace()
                    if (rootView != null)
                        rootView.snackbar(
                            if (result.error.message == "CONNECTION_FAILURE: CONNECTION_FAILURE")
                                string(R.string.facebook_error_connection_problem)
                            else string(R.string.facebook_login_failed)
                        )
                }
                is FbLoginStatus.Cancel -> if (rootView != null) rootView.snackbar(string(R.string.facebook_login_failed))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val rootView = findViewById<View>(R.id.unlogged)
        // rootView may be null here and is passed on as-is.
        handlePokecLogin(requestCode, data, rootView)
    }

}
