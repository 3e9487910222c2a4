/*
 * Groups three composable lambdas: a send caption, a progress overlay that runs inside
 * AnimatedVisibility, and a continue caption. As object fields, each lambda is a single instance
 * that is reused wherever it is referenced. The two captions share font size, weight and alignment
 * and differ only in string and color.
 */
package ui.restaurant_compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

object ComposableSingletons_Digital_service_act_detaiKt {
  /**
   * The send caption uses the on_secondary color, so it reads against a secondary-colored
   * background.
   */
  internal val lambda1: @Composable () -> Unit = {
  Text(
      text = stringResource(R.string.dsa_send),
      color = colorResource(R.color.on_secondary),
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
    )
}

  // Transparent full-size overlay that swallows clicks behind the progress indicator
  internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
  Box(
      modifier = Modifier.background(colorResource(R.color.surface).copy(alpha = 0.0f)).fillMaxSize().clickable(interactionSource=remember { MutableInteractionSource() }, indication=null, onClick={  }),
      contentAlignment = Alignment.Center,
    ) {
    // The spinner is centered in a box that fills the whole area, and because indication is null,
    // taps on the overlay show no ripple.
    CircularProgressIndicator()
  }
}

  /**
   * The continue caption uses the surface color, so its button background must differ from surface
   * for the text to show.
   */
  internal val lambda3: @Composable () -> Unit = {
  Text(
      text = stringResource(R.string.dsa_continue),
      color = colorResource(R.color.surface),
      fontSize = 15.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
    )
}
}
