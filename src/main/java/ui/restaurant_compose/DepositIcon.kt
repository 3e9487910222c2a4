/*
 * Provides a composable that draws the deposit drawable as an image.
 */
package ui.restaurant_compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import sk.evlenex.bistro.R

/**
 * The content description is the fixed literal "deposit", not a string resource.
 */
internal val DepositIcon: @Composable (String) -> Unit = {
  Image(
    painter = painterResource (id = R.drawable.ic_deposit),
    contentDescription = "deposit"
  )
}
