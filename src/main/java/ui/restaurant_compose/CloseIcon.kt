/*
 * Draws a close icon tinted with the charcoal color; tapping it clears the model's selected
 * product.
 */
package ui.restaurant_compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import sk.evlenex.bistro.R

@Composable
internal fun CloseIcon(model: DsaUI) {
    // Invoking the product holder with null means no product is selected, so a report then falls
    // back to the SEF id.
    Box(modifier = Modifier.clickable { model.product.invoke(null) }) {
        Icon(
            painterResource(R.drawable.ic_close),
            null,
            tint = colorResource(R.color.charcoal_5)
        )
    }
}
