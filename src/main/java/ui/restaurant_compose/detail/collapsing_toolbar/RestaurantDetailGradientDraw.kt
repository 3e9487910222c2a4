package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content, then a radial black overlay that darkens towards the edges.
internal object RestaurantDetailGradientDraw : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        // Alphas 0x19, 0x22 and 0x33 give roughly 10%, 13% and 20% black from centre to rim.
        drawScope.drawRect(
            brush = Brush.radialGradient(
                0F to Color(0x19000000),
                0.5F to Color(0x22000000),
                1F to Color(0x33000000),
            ),
        )
    }
}
