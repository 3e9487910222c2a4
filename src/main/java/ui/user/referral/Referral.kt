/*
 * Shows a referral screen as an activity whose content depends on the affiliateInfo part of shared
 * app state, read through selectState. When that part is still null, the screen sends
 * ReferralMsg.GetAffiliateInfo. It then shows a spinner while the state is loading, an error
 * message on failure, or the referral page once content arrives. The page shows a title, a body, a
 * button that shares the link and, when terms exist, a collapsible terms block driven by
 * termsButton. Any Context can open the screen through startReferral.
 */
package ui.user.referral

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
 * The activity holds no fields of its own, and every piece of screen state is either read from the
 * shared store or remembered inside Content.
 */
class Referral : BaseActivityWithCompose() {

  @Composable
  override fun Content() {
    // A null value here means nothing has been requested yet, and the send below relies on that.
    val referralState = selectState { it.affiliateInfo }
    val context = LocalContext.current
    // The terms block starts collapsed, and remember keeps the flag only while this composition
    // lives, so recreating the activity collapses it again.
    val showTerms = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // This send runs during composition, so each composition that still sees null sends the
    // request again until the state moves to Loading or another value.
    if (referralState == null) send(ReferralMsg.GetAffiliateInfo)

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Pressing back first leaves the activity and then records the ReferralBack event.
      Toolbar(stringResource(R.string.vouchers_title)) {
        onBackPressed()
        trackEvent("ReferralBack")
      }

      // Null state and any State subtype not listed fall into else, which leaves only the toolbar
      // on screen.
      when (referralState) {
        is State.Content -> {
          // The scrollable Box lets a long body or expanded terms run past the screen height
          // without being cut off.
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
              // A null body is shown as an empty string, so the 30dp bottom gap before the share
              // button still appears.
              Text(
                text = referralState.value.appPage.body ?: "",
                modifier = Modifier
                  .padding(horizontal = 16.dp)
                  .padding(top = 12.dp, bottom = 30.dp),
                color = colorResource(id = R.color.on_background_lighter),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
              )
              // The share button hands the affiliate link to the share helper on Context.
              bistroButtonWithText(stringResource(R.string.referral_share)) {
                context.share(referralState.value.link)
              }

              // Null and blank terms both hide the toggle and the text, so the terms!! below is
              // reached only after this check has passed.
              if (!referralState.value.terms.isNullOrBlank()) {
                // Each tap flips showTerms, which both shows or hides the text and sets the
                // arrow's direction through isShowed.
                termsButton(
                  text = stringResource(R.string.referral_terms),
                  isFromDialog = false,
                  isShowed = showTerms.value,
                  onClick = { showTerms.value = !showTerms.value }
                )

                if (showTerms.value) {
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
          // The full-size Box centres the spinner in the space below the toolbar.
          Box(
            modifier = Modifier
              .fillMaxSize(),
            contentAlignment = Alignment.TopStart
          ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
          }
        }
        is State.Failure -> {
          // The failure layout reuses the same scrollState and adds 64dp at the top and bottom
          // around the centred warning.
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
            // getMessage turns the failure value into a user-facing string with the help of
            // context.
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

/**
 * A clickable label with a dropdown arrow that rotates 180 degrees while isShowed is true. When
 * isFromDialog is true, the extra 4dp of top padding is removed and the label uses normal weight
 * instead of bold. The modifier parameter is applied to the Surface, not to the outer Box. The
 * function keeps no open or closed state itself, so the caller owns isShowed and must flip it in
 * onClick.
 */
@Composable
fun termsButton(modifier: Modifier = Modifier, text:String, isFromDialog: Boolean, isShowed: Boolean, onClick: () -> Unit){
    Box(modifier = Modifier
        .padding(16.dp)
        .padding(top = if (isFromDialog) 0.dp else 4.dp)
        .fillMaxWidth()) {
        // Clipping before clickable keeps the primary-coloured ripple inside the small rounded
        // shape.
        Surface(
            modifier = modifier
                .clip(MaterialTheme.shapes.small)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(R.color.primary)),
                    onClick = onClick
                ),
            color = Color.Transparent
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    color = colorResource(R.color.on_background_lighter),
                    fontSize = 14.sp,
                    fontWeight = if (isFromDialog) FontWeight.Normal else FontWeight.Bold
                )
                //Рисуем кнопку-торгет
                val toggleTransition by animateFloatAsState(
                    if (isShowed) 180f else 0f
                )
                // The arrow rotates from 0 to 180 degrees, and animateFloatAsState animates
                // between those angles whenever isShowed changes.
                Image(
                    ImageVector.vectorResource(id = R.drawable.ic_dropdown),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .rotate(toggleTransition),
                    colorFilter = ColorFilter.tint(colorResource(R.color.on_background_lighter))
                )
            }
        }
    }
}

/**
 * Opens the Referral activity with an explicit Intent built from the receiver Context.
 */
fun Context.startReferral(){
    val intentAccount = Intent(this, Referral::class.java)
    this.startActivity(intentAccount)
}
