/*
 * Activity whose layout is inflated through BaseActivity from LoginActivityBinding. It lets the
 * superclass handle each activity result first, then passes the request code, the result data and
 * the CoordinatorLayout with id login_root to handlePokecLogin.
 */
package ui.user.login

import android.content.Intent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.LoginActivityBinding
import ui.handlePokecLogin

class LoginUserActivity : BaseActivity(ui(LoginActivityBinding::inflate, LoginActivityBinding::loginFullscreen)) {
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    handlePokecLogin(this, requestCode, data, findViewById<CoordinatorLayout>(R.id.login_root))
  }
}
