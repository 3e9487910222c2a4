/*
 * Renders the DSA confirmation statement as 13sp normal-weight text, switching to the error color
 * whenever the model's gdpr field holds an error.
 */
package ui.restaurant_compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

@Composable
internal fun gdprStatement(model: DsaUI) {
    Text(
        text = stringResource(R.string.dsa_confirmation_statement),
        color = if (model.gdpr.error.value == null) colorResource(R.color.on_background) else colorResource(R.color.error),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal
    )
}
