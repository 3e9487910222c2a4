package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R
import ui.common.Image

@Composable
private fun MenuImage(image: Int) {
    val onSurface = colorResource(R.color.on_surface)
    // Tinted with the surface text color so icons match the menu text.
    Image(image, Modifier.size(16.dp), ColorFilter.tint(onSurface))
}

@Composable
private fun DropdownMenuItemContent(text: String) {
    val onSurface = colorResource(R.color.on_surface)
    Text(
        text = text,
        color = onSurface,
        fontSize = 13.sp,
    )
}

private fun Modifier.withRestaurantDetailGradient(): Modifier = drawWithCache {
    // Built in the cache block so the brush is only recreated when the drawn size changes; it runs
    // top to bottom from transparent to black over the full height.
    val linearGradient = Brush.linearGradient(
        listOf(Color.Transparent, Color.Black),
        Offset(0F, 0F),
        Offset(0F, size.height),
        TileMode.Clamp
    )
    // Drawn behind, so the content stays on top of the darkening.
    onDrawBehind {
        drawRect(linearGradient)
    }
}
