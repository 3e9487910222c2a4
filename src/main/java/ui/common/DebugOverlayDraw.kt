/*
 * Acts as a content-draw callback that layers debug visuals over a node's own drawing. Shapes come
 * from one rectangle outline sized to the scope, and the label reads the counter state's current
 * value at each draw.
 */
package ui.common

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws the content, then an optional fill/stroke and either the size or the recomposition count on top
private class DebugOverlayDraw(
    private val fill: Boolean,
    private val color: Color,
    private val fillAlpha: Float,
    private val stroke: Boolean,
    private val showSize: Boolean,
    private val recompositionCount: MutableState<Int>,
    private val textSize: Float,
    private val textColor: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the fill, stroke and label paint over it.
        scope.drawContent()

        val outline = RectangleShape.createOutline(
            size = scope.size,
            layoutDirection = scope.layoutDirection,
            density = scope
        )

        // The fill keeps the color's hue but replaces its alpha with fillAlpha.
        if (fill) scope.drawOutline(
            outline = outline,
            color = color.copy(alpha = fillAlpha),
            style = Fill
        )

        // Stroke width is 3 pixels whatever the screen density.
        if (stroke) scope.drawOutline(
            outline = outline,
            color = color,
            style = Stroke(width = 3f)
        )

        val infoText = if (showSize) {
            // toDp needs the scope's density, hence the with block; for example, a width of 300 px
            // at density 2 shows as 150.0.dp.
            with(scope) { "W: ${size.width.toDp()}, H: ${size.height.toDp()}" }
        } else {
            recompositionCount.value.toString()
        }

        // The text goes on the native canvas with a new Paint on each draw, and y = 45 is the text
        // baseline, not its top.
        scope.drawContext.canvas.nativeCanvas.drawText(
            infoText,
            10f,
            45f,
            Paint().apply {
                textSize = this@DebugOverlayDraw.textSize
                color = textColor.toArgb()
            }
        )
    }
}
