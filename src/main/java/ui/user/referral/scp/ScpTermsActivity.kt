/*
 * Shows the HTML terms passed in the "_scp_terms" intent extra inside a WebView, below a toolbar
 * whose back action calls onBackPressed.
 */
package ui.user.referral.scp

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import common.BaseActivityWithCompose
import sk.evlenex.bistro.R
import ui.common.Toolbar

class ScpTermsActivity : BaseActivityWithCompose() {
  @Composable override fun Content() {
    Column {
      Toolbar(stringResource(R.string.scp_terms_and_conditions), null, ::onBackPressed)

      Column(Modifier.verticalScroll(rememberScrollState())) {
        // The factory creates the WebView once and sets the surface color as its background. Each
        // update call loads the extra's HTML with no base URL, so a missing extra gives an empty
        // page.
        AndroidView(
          factory = { context -> WebView(context).apply { setBackgroundColor(context.getColor(R.color.surface)) } },
          modifier = Modifier.padding(24.dp),
          update = {
            val scpTerms = intent.getStringExtra("_scp_terms") ?: ""
            it.loadDataWithBaseURL(null, scpTerms, "text/html; charset=utf-8", "UTF-8", null)
          }
        )
      }
    }
  }
}
