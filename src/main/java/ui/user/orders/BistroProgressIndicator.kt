/*
 * Draws a circular progress spinner. An infinite transition turns an angle from 0 to 360 at
 * constant speed, and the Canvas draws a quarter arc at that angle over a full ring in
 * strokeColor.
 */
package ui.user.orders

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sk.evlenex.bistro.R

/**
 * Spinning arc over a full ring in strokeColor; one turn takes durationMillis.
 */
@Composable
fun BistroProgressIndicator(
    modifier: Modifier = Modifier.size(40.dp),
    color: Color = colorResource(R.color.secondary),
    strokeColor: Color = Color.Transparent,
    strokeWidth: Dp = 4.dp,
    durationMillis: Int = 1000,
) {
    // Linear easing with restart keeps the speed even. The jump from 360 back to 0 is invisible
    // because both angles are the same position.
    val rotation by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing), RepeatMode.Restart)
    )
    Canvas(modifier) {
        val stroke = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
        // The arc is inset by half the stroke so the stroke stays inside the canvas. For example,
        // a 40 dp canvas with a 4 dp stroke gives a 36 dp arc box at an offset of 2 dp.
        val inset = stroke.width / 2
        val arcSize = Size(size.width - stroke.width, size.height - stroke.width)
        drawArc(strokeColor, 0f, 360f, false, Offset(inset, inset), arcSize, style = stroke)
        // The minus 90 makes the arc start at the top when rotation is 0, and the 90 degree sweep
        // makes it a quarter circle.
        drawArc(color, rotation - 90f, 90f, false, Offset(inset, inset), arcSize, style = stroke)
    }
}
