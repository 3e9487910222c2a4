package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import sk.evlenex.bistro.R
import ui.common.Image

@Composable
private fun RestaurantLogo(restaurantLogo: String) {
    Card(
        shape = RoundedCornerShape(8.dp),
        elevation = 16.dp
    ) {
        // Crop fills the fixed 90dp square whatever the logo's aspect ratio, trimming the
        // overflow.
        AsyncImage(
            modifier = Modifier.size(90.dp),
            model = restaurantLogo,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun TitleWithInfo(restaurantName: String, infoClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(top = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the title only the width left after the 32dp button, so a long name
        // wraps to two lines and ends in an ellipsis instead of pushing the button out of the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .weight(1f),
            text = restaurantName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = colorResource(id = R.color.on_surface),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold
        )
        // Remembered so the same source survives recomposition. Modifier order below matters:
        // padding sits outside the clip, so the 16dp gap isn't clickable, and the clip comes
        // before background and clickable so the fill and ripple stay inside the circle.
        val interactionSource = remember { MutableInteractionSource() }
        // Round info button next to the title
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .clip(CircleShape)
                .size(32.dp)
                .background(color = colorResource(id = R.color.mozzarella_tint_1))
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(bounded = false),
                    onClick = infoClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                id = R.drawable.ic_info,
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.charcoal))
            )
        }
    }
}
