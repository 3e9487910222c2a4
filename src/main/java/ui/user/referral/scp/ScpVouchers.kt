/*
 * Chooses between content for the user's session and a login view, based on the session state read
 * with selectState.
 */
package ui.user.referral.scp

import analytics.trackEvent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import common.BaseActivityWithCompose
import common.visibleIf
import functional.State
import shared.selectState
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ProfileUnloggedBinding
import android.view.LayoutInflater
import ui.user.login.setupLogin

class ScpVouchers : BaseActivityWithCompose() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The event is tracked only on first creation, not when the activity is recreated from saved
    // state.
    if (savedInstanceState == null) trackEvent("StampCardOpen")
  }

  @Composable override fun Content() {
    val userSession = selectState { it.session }

    if (userSession is State.Content) {
      val data = userSession.value
      ContentWithUserSession(data, ::onBackPressed)
    }

    // The login view is always composed, but it is hidden while the session is State.Content and
    // shown in any other session state.
    AndroidView(
      factory = { context -> ProfileUnloggedBinding.inflate(LayoutInflater.from(context)).also(ProfileUnloggedBinding::setupLogin).also {
        it.profileTitle.setText(R.string.scp_login_title)
      }.root },
      modifier = Modifier.fillMaxSize(),
      update = { it.visibleIf(userSession !is State.Content) }
    )
  }
}
