package ui.restaurant_compose.detail.collapsing_toolbar

import analytics.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import sk.evlenex.bistro.R
import ui.common.Image

val RestaurantImageHeight = 169.dp

@Composable
fun CollapsingHeader(restaurantHeader: String, alfaToolbar: State<Float>) {
    // alfaToolbar is expected in 0..1: at 0 the image is fully opaque and unshifted, at 1 it is
    // transparent.
    AsyncImage(
        model = restaurantHeader,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .height(RestaurantImageHeight)
            .alpha(1 - alfaToolbar.value)
            // moves the image up while the toolbar fades in
            .offset {
                // Reading the state inside the offset lambda defers it to placement. At
                // alfaToolbar 1 the image moves up 0.4 × 169dp ≈ 67.6dp.
                IntOffset(0, -(RestaurantImageHeight.toPx() * alfaToolbar.value * 0.4f).toInt())
            }
            .withRestaurantDetailGradient()
    )
}

// search field
@Composable
fun Search(onSearchClick: () -> Unit) {
    // The context is captured during composition because the click lambda runs outside it. The
    // event is tracked before onSearchClick runs.
    val context = LocalContext.current
    Box(Modifier
        .background(colorResource(R.color.mozzarella_tint_1))
        .padding(horizontal = 16.dp)
        .padding(vertical = 10.dp)) {
        // clip comes before clickable and background so both the ripple and the fill follow the
        // rounded corners.
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .clickable(onClick = {
                    context.trackEvent("RestaurantDetailFulltextField")
                    onSearchClick()
                })
                .background(colorResource(R.color.surface))
                .height(32.dp)) {
            Image(R.drawable.ic_search_glass,
                Modifier.padding(horizontal = 9.dp))
            Text(text = stringResource(R.string.restaurant_detail_search_hint),
                modifier = Modifier.padding(end = 9.dp),
                color = colorResource(R.color.on_surface_lighter),
                fontSize = 12.sp
            )
        }
    }
}
