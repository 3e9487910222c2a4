package ui.user.referral

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

/**
 * Tappable label with a dropdown arrow. isShowed only turns the arrow; showing or hiding any
 * content is left to the caller.
 */
@Composable
fun termsButton(modifier: Modifier = Modifier, text:String, isFromDialog: Boolean, isShowed: Boolean, onClick: () -> Unit){
    // Padding is 16dp on every side, plus 4dp more on top outside a dialog: 20dp there, 16dp in a
    // dialog.
    Box(modifier = Modifier
        .padding(16.dp)
        .padding(top = if (isFromDialog) 0.dp else 4.dp)
        .fillMaxWidth()) {
        // The caller's modifier goes on this Surface, not the outer Box. Clip comes before
        // clickable so the ripple stays inside the small shape.
        Surface(
            modifier = modifier
                .clip(MaterialTheme.shapes.small)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(color = colorResource(R.color.primary)),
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
                // The label is bold outside a dialog and normal inside one.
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
                // The arrow turns to 180 degrees while isShowed is true and back to 0 otherwise,
                // animating between the two.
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
 * Opens the Referral activity from this Context.
 */
fun Context.startReferral(){
    val intentAccount = Intent(this, Referral::class.java)
    this.startActivity(intentAccount)
}
