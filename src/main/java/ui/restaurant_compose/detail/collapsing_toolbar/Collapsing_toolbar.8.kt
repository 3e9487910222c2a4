package ui.restaurant_compose.detail.collapsing_toolbar

import analytics.trackEvent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.MerchandiseType
import sk.evlenex.bistro.R

// The collapsing toolbar: a back button, a title, and a button that searches once the
// toolbar has fully collapsed and otherwise opens an overflow menu.

private val MinToolbarHeight = 56.dp

/**
 * Toolbar row whose background and title fade in with toolbarProgress, which serves as an alpha:
 * 0f is expanded and transparent, 1f is collapsed and opaque.
 */
@Composable
private fun ToolBar(
    backClick: () -> Unit,
    infoClick: () -> Unit,
    searchClick: () -> Unit,
    shareClick: () -> Unit,
    title: String,
    toolbarProgress: State<Float>,
    merchandiseType: MerchandiseType,
    onDsaReportClick: () -> Unit,
) {
    // remember keeps the menu's open state across recompositions only; it is not restored after
    // the activity is recreated.
    val dropDown = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    Row(
        Modifier
            .fillMaxWidth()
            .height(MinToolbarHeight)
            .background(colorResource(id = R.color.primary).copy(alpha = toolbarProgress.value)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .clip(CircleShape)
                .clickable(onClick = backClick)
                .size(32.dp)
                .background(colorResource(id = R.color.surface)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back_without_padding),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colorResource(id = R.color.on_surface),
            )
        }
        // weight(1f) gives the title all width left between the two buttons; one line with
        // ellipsis keeps the row at MinToolbarHeight.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = title,
            color = colorResource(id = R.color.on_primary)
                .copy(alpha = toolbarProgress.value),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Searches when the toolbar is collapsed, otherwise opens the overflow menu
        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 16.dp)
                .clip(CircleShape)
                .clickable {
                    // Exact equality: any progress below 1f, even 0.99f, opens the menu instead of
                    // searching. The value is read at click time, so it matches the icon currently
                    // shown.
                    if (toolbarProgress.value == 1f) {
                        context.trackEvent("RestaurantDetailMagnifier")
                        searchClick()
                    } else {
                        context.trackEvent("RestaurantDetailKebab")
                        dropDown.value = true
                    }
                }
                .size(32.dp)
                .background(
                    colorResource(id = R.color.surface)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The target is a Boolean, so the icon swaps once at full collapse rather than
            // blending with progress, and it stays in step with the click branch above.
            Crossfade(targetState = toolbarProgress.value == 1f, content = {
                if (it) {
                    Icon(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(14.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_search_transparent),
                        tint = colorResource(id = R.color.on_surface),
                        contentDescription = null,
                    )
                } else {
                    Icon(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(14.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_more_vert_white_24dp),
                        tint = colorResource(id = R.color.on_surface),
                        contentDescription = null,
                    )
                }
            })
        }

        // The menu is anchored to this Box, placed after the action button so it opens at the
        // row's end; the offset shifts it from that anchor.
        Box(
            contentAlignment = Alignment.TopEnd
        ) {
            DropdownMenu(
                expanded = dropDown.value,
                onDismissRequest = {
                    dropDown.value = false
                },
                offset = DpOffset(x = 26.dp, y = 12.dp)
            ) {
                // Every item closes the menu before tracking and calling back, so the menu does
                // not reappear when the callback navigates or recomposes.
                DropdownMenuItem(onClick = {
                    dropDown.value = false
                    context.trackEvent("RestaurantDetailInfo")
                    infoClick()
                }) {
                    Text(
                        text = stringResource(R.string.menu_info),
                        fontSize = 12.sp,
                        color = colorResource(
                            id = R.color.on_secondary
                        )
                    )
                }
                DropdownMenuItem(onClick = {
                    dropDown.value = false
                    context.trackEvent("RestaurantDetailShare")
                    shareClick()
                }) {
                    // The share item's label comes from ToolBarMerchandiseItemContent and depends
                    // on merchandiseType.
                    ToolBarMerchandiseItemContent(merchandiseType)
                }
                DropdownMenuItem(onClick = {
                    dropDown.value = false
                    context.trackEvent("RestaurantDetailDsaReport")
                    onDsaReportClick()
                }) {
                    Text(
                        text = stringResource(R.string.dsa_report),
                        fontSize = 12.sp,
                        color = colorResource(
                            id = R.color.on_secondary
                        )
                    )
                }
            }
        }
    }
}
