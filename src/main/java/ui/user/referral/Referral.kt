package ui.user.referral

import analytics.trackEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.send
import common.BaseActivityWithCompose
import common.getMessage
import common.share
import core.logic.ReferralMsg
import functional.State
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Toolbar
import ui.common.bistroButtonWithText

/**
 * Screen that loads the affiliate info, shows its page text, lets the user share the link and
 * expands optional terms.
 */
class Referral : BaseActivityWithCompose() {

  @Composable
  override fun Content() {
    val referralState = selectState { it.affiliateInfo }
    val context = LocalContext.current
    // The terms start collapsed. The flag survives recomposition but resets when the screen leaves
    // the composition.
    val showTerms = remember { mutableStateOf(false) }
    // The Content and Failure branches share this scroll state. Only one of them is shown at a
    // time.
    val scrollState = rememberScrollState()

    // This runs in the composable body, so every recomposition that still sees a null state sends
    // the request again. Once any state is set, nothing more is sent.
    if (referralState == null) send(ReferralMsg.GetAffiliateInfo)

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The back event is tracked after onBackPressed has been called.
      Toolbar(stringResource(R.string.vouchers_title)) {
        onBackPressed()
        trackEvent("ReferralBack")
      }

      // A null state falls through to the empty branch, so only the toolbar shows until the
      // request sets a state.
      when (referralState) {
        is State.Content -> {
          Box(
            modifier = Modifier.verticalScroll(scrollState),
            contentAlignment = Alignment.TopCenter
          ) {
            // Content
            Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_referral),
                contentDescription = "",
                modifier = Modifier
                  .padding(20.dp)
                  .padding(top = 4.dp)
              )
              Text(
                text = referralState.value.appPage.title,
                modifier = Modifier
                  .padding(horizontal = 16.dp),
                color = colorResource(id = R.color.on_background),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
              )
              // A null body renders as empty text, and its padding still keeps the gap above the
              // share button.
              Text(
                text = referralState.value.appPage.body ?: "",
                modifier = Modifier
                  .padding(horizontal = 16.dp)
                  .padding(top = 12.dp, bottom = 30.dp),
                color = colorResource(id = R.color.on_background_lighter),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
              )
              bistroButtonWithText(stringResource(R.string.referral_share)) {
                share(context, referralState.value.link)
              }

              // A blank or null terms text hides both the toggle and the terms. This check is what
              // keeps the !! below from throwing.
              if (!referralState.value.terms.isNullOrBlank()) {
                termsButton(
                  text = stringResource(R.string.referral_terms),
                  leadingIcon = false,
                  selected = showTerms.value,
                  trailingExpanded = { showTerms.value = !showTerms.value }
                )

                if (showTerms.value) {
                  // This cannot be null here because of the isNullOrBlank check above.
                  Text(
                    text = referralState.value.terms!!,
                    modifier = Modifier
                      .padding(horizontal = 24.dp)
                      .padding(bottom = 24.dp),
                    color = colorResource(id = R.color.on_background_lighter),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                  )
                }
              }

            }
          }
        }
        is State.Loading -> {
          Box(
            modifier = Modifier
              .fillMaxSize(),
            contentAlignment = Alignment.TopStart
          ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
          }
        }
        is State.Failure -> {
          // The error content scrolls, so the 64 dp top and bottom padding still fits on short
          // screens.
          Column(
            modifier = Modifier
              .verticalScroll(scrollState)
              .padding(top = 64.dp, bottom = 64.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
          ) {
            Box(
              modifier = Modifier
                .fillMaxWidth(),
              contentAlignment = Alignment.TopCenter
            ) {
              Image(imageVector = ImageVector.vectorResource(id = R.drawable.img_mobile_warning), contentDescription = "")
            }
            Text(
              text = stringResource(id = R.string.error_general_title),
              modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .padding(top = 48.dp)
                .align(Alignment.CenterHorizontally),
              color = colorResource(id = R.color.on_surface),
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold
            )
            Text(
              text = getMessage(referralState.value, context),
              modifier = Modifier
                .padding(horizontal = 32.dp)
                .align(Alignment.CenterHorizontally),
              color = colorResource(id = R.color.on_surface_lighter),
              fontSize = 14.sp
            )
          }
        }
        else -> {}
      }
    }
  }
}
