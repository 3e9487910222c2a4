package ui.restaurant_compose.detail.collapsing_toolbar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.MerchandiseType
import sk.evlenex.bistro.R
import ui.common.Image
import ui.common.bistroButtonWithText
import ui.startHomeActivityClear

// Empty-state item shown in the menu list when there are no products,
// with a button leading back to the list of restaurants.
@Composable
fun LazyItemScope.EmptyState(context: Context, merchandiseType: MerchandiseType) {
    Column(
        modifier = Modifier
            .fillParentMaxSize()
            .padding(vertical = 24.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            R.drawable.img_hamburger
        )
        Text(
            text = stringResource(
                if (merchandiseType == MerchandiseType.Restaurant) R.string.restaurant_menu_no_products
                else R.string.shop_menu_no_products
            ),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 16.dp),
            fontSize = 14.sp,
            color = colorResource(id = R.color.on_surface_lighter),
            textAlign = TextAlign.Center
        )
        // The click casts context to AppCompatActivity, so any other Context throws.
        bistroButtonWithText(
            text = stringResource(R.string.restaurant_menu_list_of_restaurants),
            modifier = Modifier.padding(vertical = 24.dp)
        ) {
            (context as AppCompatActivity).startHomeActivityClear(0)
        }
    }
}

// Once scrolling stops partway through the first item, snaps the list either
// back to the top or on to the second item, depending on how far it was scrolled.
@Composable
private fun ScrollCollapsing(
    state: LazyListState
) {
    val shouldScrollTop by remember {
        derivedStateOf {
            // Requiring a non-zero offset means that, once a snap settles at the top, the value
            // turns null instead of firing again.
            if (
                !state.isScrollInProgress &&
                state.firstVisibleItemIndex == 0 &&
                state.firstVisibleItemScrollOffset != 0
            ) {
                // With a 500 px first item the threshold is 200 px: stopping at offset 150 snaps
                // back to the top, and stopping at 300 snaps on to item 1. If no items are
                // visible, the result is null and no snap happens.
                state.layoutInfo.visibleItemsInfo.firstOrNull()?.let {
                    (it.size / 2.5 > state.firstVisibleItemScrollOffset)
                }
            } else {
                null
            }
        }
    }
    // This reruns only when the derived value changes. A null value does nothing.
    LaunchedEffect(key1 = shouldScrollTop) {
        shouldScrollTop?.let {
            state.animateScrollToItem(if (it) 0 else 1)
        }
    }
}
