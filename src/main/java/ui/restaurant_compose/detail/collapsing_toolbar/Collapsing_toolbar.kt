/*
 * Builds a Compose detail screen for a restaurant or shop, with a header image, a scrolling menu
 * list and a toolbar that collapses as the list scrolls. Collapsing owns the flow. It turns the
 * list's scroll position into a progress value from 0 to 1. CollapsingHeader uses that value to
 * fade and lift the image, and ToolBar uses it to fade in its background and title and to switch
 * its right button from menu to search. ScrollCollapsing snaps a half-scrolled first item back to
 * the top or on to the second item. Background collectors watch the visible items: for restaurants
 * they publish the category in view, and for groceries they report the footer padding for the cart
 * button. The remaining composables and LazyListScope extensions draw single pieces such as the
 * rating row, the requirements, the grocery navigation and the empty state.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import analytics.trackEvent
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import common.mutable
import common.round
import core.model.DsaRefType
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.CartItem
import model.Category
import model.GroceryFilter
import model.MerchandiseType
import model.Restaurant
import model.RestaurantId
import model.SearchTagsType
import model.SelectableFood
import model.getBackgroundColor
import model.getTextColor
import sk.evlenex.bistro.R
import ui.common.BImage
import ui.common.Image
import ui.common.bistroButtonWithText
import ui.ratingColorRes
import ui.ratingColorWithAlphaRes
import ui.restaurant_compose.CartButtonPadding
import ui.restaurant_compose.ContentWrapper
import ui.restaurant_compose.UiElement
import ui.restaurant_compose.startDsaDetail
import ui.startHomeActivityClear

/**
 * KEY_FOOTER is the key CollapsingContent gives the footer; it is matched against visible item
 * keys to measure the footer.
 */
private const val KEY_FOOTER = "KEY_FOOTER"

/**
 * The toolbar row has this height. The list is padded down by the same amount so its first item
 * starts below the toolbar, and the footer estimate subtracts it again.
 */
val minToolbarHeight = 56.dp
/**
 * This is the header image height. The header also moves up by a share of it as the toolbar
 * collapses.
 */
internal val restaurantImageHeight = 169.dp

/**
 * The three estimated row heights feed calculatedFooterHeight only. A header counts 40dp, an item
 * with a deposit 100dp, and any other item 80dp.
 */
private val itemHeader = 40.dp
private val itemHeightDeposit = 100.dp
private val itemHeight = 80.dp

/**
 * Returns the part of a visible item's key that comes before the first occurrence of the literal
 * delimiter string, or null when the list has too few visible items.
 */
internal fun ContentWrapper.getVisibleCategoryId(
    visibleItems: List<LazyListItemInfo>
): String? {

    // Grocery content shifts both lookups by one item, so the item at visible index 0 is skipped.
    val offset = if (this is ContentWrapper.ContentGrocery) 1 else 0
    // The second candidate item is preferred. For a restaurant with visible keys [a, b, c], b is
    // used, and when only a is visible it falls back to a. For a grocery the same rule applies to
    // indexes 2 and 1.
    val lastItem = visibleItems.getOrNull(1 + offset)
    val key = lastItem?.key ?: visibleItems.getOrNull(offset)?.key

    // The split is on the whole delimiter string, not on each of its characters, so a key without
    // that sequence comes back unchanged as its full text.
    return key?.toString()?.split(":;/[]{}")?.firstOrNull()
}

/**
 * Composes the header image, the menu list and the toolbar, and it starts the coroutines that keep
 * the category in view and the grocery footer padding up to date. The header is emitted first and
 * the toolbar last, so the toolbar draws over the earlier content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Collapsing(
    contentWrapper: ContentWrapper,
    specialCondition: String?,
    cart: List<CartItem>?,
    addToCart: (SelectableFood.Meal) -> Unit,
    showPreview: (SelectableFood) -> Unit,
    listState: LazyListState,
    allergensClick: () -> Unit,
    backClicked: () -> Unit = {},
    infoClicked: () -> Unit = {},
    ratingClicked: () -> Unit = {},
    onClickSearch: () -> Unit,
    shareClick: () -> Unit,
    onclickDetainInfo: () -> Unit,
    onDsaReportClick: () -> Unit,
    onCategoriesClick: (Category) -> Unit,
    updateCartButtonPadding: (Map<String, CartButtonPadding>) -> Unit,
) {

    // Screen height in dp is the budget from which the estimated content height is subtracted for
    // the footer.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Screen width is taken in pixels because the list's scroll offset, which it is divided into,
    // is also in pixels.
    val screenWidth = with(LocalDensity.current) {

        with(LocalConfiguration.current) {

            screenWidthDp.dp.toPx()
        }
    }

    val scope = rememberCoroutineScope()
    // A 48dp category row is converted to whole pixels before it is passed to CollapsingContent.
    val categoryHeight = with(LocalDensity.current) { 48.dp.toPx() }.toInt()
    val context = LocalContext.current
    val density = LocalDensity.current

    // Toolbar progress runs from 0 (expanded) to 1 (collapsed). While the first item is on top,
    // the progress is its scroll offset over half the screen width, clamped to that range. On a
    // 1080px-wide screen, an offset of 270px gives 0.5 and 540px or more gives 1. Once any later
    // item is first, the progress is 1.
    val heightPercentage = remember {

        derivedStateOf {

            // derivedStateOf only notifies readers when the result changes, so scrolling past the
            // threshold does not recompose the header or toolbar on every pixel.
            if (listState.firstVisibleItemIndex == 0)
                (listState.firstVisibleItemScrollOffset / (screenWidth / 2)).coerceIn(0f, 1f)
            else
                1f
        }
    }

    // Estimates how much empty space would remain below the whole content on one screen. It is
    // recomputed only when contentWrapper changes.
    val calculatedFooterHeight = remember(contentWrapper) {

        val height = when (contentWrapper) {

            is ContentWrapper.ContentRestaurant -> {

                // A restaurant menu counts one header per category plus each item's height. A
                // category with three items, one of them with a deposit, gives 40 + 100 + 80 + 80
                // = 300dp.
                contentWrapper.restaurant.menu.fold(0.dp) { acc, category ->

                    acc + (itemHeader +
                            category.items.fold(0.dp) { itemsHeight, item ->
                                itemsHeight + if (item.deposit != null)
                                    itemHeightDeposit
                                else
                                    itemHeight
                            })
                }
            }

            is ContentWrapper.ContentGrocery -> {

                // Grocery elements are summed by type. Headers and items count as on a menu, and
                // every other UiElement kind adds nothing.
                contentWrapper.groceries.fold(0.dp) { acc, uiElement ->

                    acc + when (uiElement) {

                        is UiElement.Header -> itemHeader
                        is UiElement.Item -> {

                            if (uiElement.product.deposit != null)
                                itemHeightDeposit
                            else
                                itemHeight
                        }

                        else -> 0.dp
                    }
                }
            }

            else -> 0.dp
        }

        // This subtracts the content, 32dp and the toolbar from the screen height, with a floor of
        // zero. On an 800dp screen with 300dp of content: 800 − 300 − 32 − 56 = 412dp. Content
        // taller than the screen yields 0dp.
        return@remember (screenHeight - height - 32.dp - minToolbarHeight).coerceAtLeast(0.dp)

    }

    // Installs the snap behaviour on the same list state that drives the header and toolbar.
    ScrollCollapsing(listState)

    // The header reads the progress State directly, so its alpha and offset follow the scroll
    // without re-running this function's setup.
    CollapsingHeader(
        contentWrapper.restaurant.headerImage,
        heightPercentage
    )

    // This pair holds the category id and a flag. It is handed to CollapsingContent as
    // headCategory and starts as an empty id with the flag false.
    val curTypeId = mutable("" to false)

    if (contentWrapper is ContentWrapper.ContentRestaurant) {

        // Keyed on listState, the collector starts once per list state and is cancelled when the
        // composable leaves composition.
        LaunchedEffect(listState) {

            launch(Dispatchers.IO) {

                snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                    .collectLatest {

                        // collectLatest cancels this wait whenever a newer set of visible items
                        // arrives. The category is therefore only published after the list has
                        // held still for 250ms.
                        delay(250)

                        // A null id, when too few items are visible, keeps the previous pair. A
                        // found id is stored with the flag set to true.
                        curTypeId.value = contentWrapper.getVisibleCategoryId(
                            visibleItems = it
                        )?.let { id ->
                            id to true
                        } ?: curTypeId.value
                    }
            }
        }
    }

    // In grocery mode the footer padding for the cart button is derived from how much of the
    // footer is on screen, and an external request can jump past the first item.
    if (contentWrapper is ContentWrapper.ContentGrocery) {

        val grocery = contentWrapper as? ContentWrapper.ContentGrocery

        // Despite its name, this holds the category that follows the filter's current category. It
        // is null only when the current category is the last one or there are no categories. If
        // the filter has no category id, or that id is not in the list, the index becomes -1 and
        // the first category is returned.
        val hasNextPage = remember(grocery?.filter?.categoryID) {

            val recentIndex = grocery?.filter?.categoryID?.let { categoryId ->

                contentWrapper.restaurant.categories.indexOfFirst { category -> category.id == categoryId }
            } ?: -1

            // getOrNull turns the index past the last category into null instead of throwing.
            contentWrapper.restaurant.categories.getOrNull(recentIndex + 1)
        }

        // Each time scrollDown changes to true, the list jumps without animation to item 1, past
        // the first item.
        LaunchedEffect(contentWrapper.scrollDown) {

            if (contentWrapper.scrollDown)
                listState.scrollToItem(1)
        }

        // Watches the visible items to learn how much of the footer row is currently on screen.
        LaunchedEffect(listState) {

            launch(Dispatchers.IO) {

                snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                    .collectLatest { visibleItems ->

                        val footer = visibleItems.find { it.key == KEY_FOOTER }
                        // The visible footer height is the distance from the footer's top to the
                        // end of the viewport, converted from pixels to dp. It is 0dp while the
                        // footer is scrolled out of view.
                        val visibleFooterHeight = footer?.let {

                            with(density) { (listState.layoutInfo.viewportEndOffset - it.offset).toDp() }
                        } ?: 0.dp

                        // Only when there is no following category does the cart button get
                        // padding. That padding is the smaller of the visible footer part and the
                        // estimated empty space: 600dp visible against a 412dp estimate gives
                        // 412dp. With a following category the padding is 0dp.
                        updateCartButtonPadding(
                            mapOf(
                                KEY_FOOTER to CartButtonPadding.WithValue(
                                    if (hasNextPage == null)
                                        minOf(visibleFooterHeight, calculatedFooterHeight)
                                    else
                                        0.dp
                                )
                            )
                        )
                    }
            }
        }
    }

    // Providing null for the overscroll configuration turns off the overscroll effect, so pulling
    // at the list's ends draws no glow or stretch.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {

        // The list shares listState with the progress, snap and category logic. Its top padding
        // keeps the first item clear of the toolbar row.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = minToolbarHeight),
            state = listState,
            content = CollapsingContent(
                contentWrapper = contentWrapper,
                specialCondition = specialCondition.orEmpty(),
                cart = cart.orEmpty(),
                addToCart = addToCart,
                showPreview = showPreview,
                onclickDetainInfo = onclickDetainInfo,
                onDsaReportClick = onDsaReportClick,
                infoClicked = infoClicked,
                ratingClicked = ratingClicked,
                onClickSearch = onClickSearch,
                context = context,
                headCategory = curTypeId,
                onCategoriesClick = onCategoriesClick,
                scope = scope,
                listState = listState,
                categoryHeight = categoryHeight,
                allergensClick = allergensClick,
                calculatedFooterHeight = calculatedFooterHeight.value,
            )
        )
    }

    // The DSA report action opens the report screen for the shop type with this restaurant's id. A
    // null is passed in the second argument.
    ToolBar(
        backClick = backClicked,
        infoClick = infoClicked,
        searchClick = onClickSearch,
        shareClick = shareClick,
        title = contentWrapper.restaurant.name,
        toolbarProgress = heightPercentage,
        merchandiseType = contentWrapper.restaurant.merchandiseType,
        onDsaReportClick = {

            context.startDsaDetail(
                DsaRefType.SHOP,
                null,
                contentWrapper.restaurant.id.id
            )
        }
    )
}

// Row with links to the previous and next category of a grocery page filter.
internal fun LazyListScope.groceryNavigation(
    resId: RestaurantId,
    categories: List<Category>,
    filter: GroceryFilter
) {
    // Filters other than a page filter add no item at all, so the list gets no navigation row.
    if (filter !is GroceryFilter.PageFilter) return
    // The fixed key keeps this row's identity stable across recompositions of the list.
    item("GroceryNavigation") {
        // The previous category exists only when the current one is found at index 1 or later.
        // Index 0, or an id that is not in the list (-1), gives null. Both lookups are cached per
        // category id.
        val previousCategory = remember(filter.categoryID) {
            categories
                .indexOfFirst { it.id == filter.categoryID }
                .let { if (it > 0) it - 1 else null }
                ?.let(categories::get)
        }
        // The next category exists while the index is below lastIndex. An id that is not found
        // (-1) therefore yields the first category, and an empty list (lastIndex −1) yields null.
        val nextCategory = remember(filter.categoryID) {
            categories
                .indexOfFirst { it.id == filter.categoryID }
                .let { if (it < categories.lastIndex) it + 1 else null }
                ?.let(categories::get)
        }
        // Each half has weight 1f. When a link is missing, an empty box of equal weight takes its
        // place, so the remaining link stays on its own side.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The clickable sits before the padding, so the whole padded area reacts to taps.
            previousCategory?.let { category ->
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = category.previousCategoryClick(resId))
                        .padding(vertical = 15.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left_prev),
                        contentDescription = "",
                        tint = colorResource(R.color.secondary)
                    )
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = colorResource(R.color.secondary),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
                ?: Box(modifier = Modifier.weight(1f)) // platzhalter für die leere Hälfte
            // The next link mirrors the previous one, with the text first and then a right arrow,
            // and the text aligned to the end.
            nextCategory?.let { category ->
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = category.nextCategoryClick(resId))
                        .padding(vertical = 15.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(R.color.secondary),
                        fontSize = 13.sp,
                        textAlign = TextAlign.End
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_next),
                        contentDescription = "",
                        tint = colorResource(R.color.secondary)
                    )
                }
            }
                ?: Box(modifier = Modifier.weight(1f)) // platzhalter für die leere Hälfte
        }
    }
}

/**
 * Wraps the category and shop id into the click handler for the previous-category link.
 */
private fun Category.previousCategoryClick(resId: RestaurantId) = GroceryCategoryClick(
        resId = resId,
        category = this
    )

/**
 * Wraps the category and shop id into the click handler for the next-category link, which uses a
 * different handler type from the previous link.
 */
private fun Category.nextCategoryClick(resId: RestaurantId) = GroceryCategoryOtherClick(
        resId = resId,
        category = this
    )

/**
 * Draws the header image cropped to full width and restaurantImageHeight. As the toolbar progress
 * rises from 0 to 1, the image becomes fully transparent and moves up by 40% of its height. At
 * progress 0.5 its alpha is 0.5 and it rises by 169 × 0.5 × 0.4 = 33.8dp, converted to pixels. The
 * gradient modifier draws behind the image content.
 */
@Composable
fun CollapsingHeader(restaurantHeader: String, alfaToolbar: State<Float>) {
    AsyncImage(
        model = restaurantHeader,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .height(restaurantImageHeight)
            .alpha(1 - alfaToolbar.value)
            // moves the image up while the toolbar fades in
            .offset {
                // The offset block runs in the layout phase and reads the State there, so scroll
                // changes shift the image without recomposing it.
                IntOffset(0, -(restaurantImageHeight.toPx() * alfaToolbar.value * 0.4f).toInt())
            }
            .withRestaurantDetailGradient()
    )
}

// search field
@Composable
fun Search(onSearchClick: () -> Unit) {
    // The context is needed only to record the analytics event before the search callback runs.
    val context = LocalContext.current
    Box(Modifier
        .background(colorResource(R.color.mozzarella_tint_1))
        .padding(horizontal = 16.dp)
        .padding(vertical = 10.dp)) {
        // The clip comes before clickable so the press ripple stays inside the 5dp rounded
        // corners. The white field then sits inside the tinted, padded outer box.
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

// Empty-state item shown in the menu list when there are no products,
// with a button leading back to the list of restaurants.
@Composable
fun LazyItemScope.EmptyState(context: Context, merchandiseType: MerchandiseType) {
    // fillParentMaxSize makes the empty state as large as the list's viewport, not just its own
    // content.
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
        // The message depends on the merchandise type: the restaurant text for restaurants and the
        // shop text for every other type.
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
        // The context is cast to AppCompatActivity, so this composable must be shown from such an
        // activity or the click throws a ClassCastException.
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
    // Holds null while scrolling, when the list is at the very top, or when a later item is first.
    // After a stop partway through the first item, it is true if the offset is less than the
    // item's size divided by 2.5. For a 500px item the threshold is 200px: stopping at 150px snaps
    // back to the top, and stopping at 300px moves on to item 1.
    val shouldScrollTop by remember {
        derivedStateOf {
            if (
                !state.isScrollInProgress &&
                state.firstVisibleItemIndex == 0 &&
                state.firstVisibleItemScrollOffset != 0
            ) {
                state.layoutInfo.visibleItemsInfo.firstOrNull()?.let {
                    (it.size / 2.5 > state.firstVisibleItemScrollOffset)
                }
            } else {
                null
            }
        }
    }
    // Because the value returns to null whenever a scroll is in progress, each stop changes the
    // key and restarts this effect.
    LaunchedEffect(key1 = shouldScrollTop) {
        shouldScrollTop?.let {
            // The animated scroll itself sets scroll progress, and it ends at offset 0 or at index
            // 1. Both return the derived value to null, so the snap does not trigger itself again.
            state.animateScrollToItem(if (it) 0 else 1)
        }
    }
}

// Lays out the restaurant requirements block: minimal order, delivery price and
// delivery time, each shown as an icon followed by a line of text.
@Composable
fun RestaurantRequirements(
    restaurant: Restaurant?
) {
    // Each row shows a 14dp icon tinted with the on-surface colour and one line of text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(top = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                resId = R.drawable.ic_restaurants_min_order,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface))
            )

            // A missing restaurant, order info or minimal price shows a dashed placeholder after
            // the label.
            Text(
                text = stringResource(id = R.string.restaurant_detail_header_min_value)
                        +
                        " " + (restaurant?.orderInfo?.minimalOrderPrice ?: " -- "),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                resId = R.drawable.ic_restaurants_min_delivery,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface))
            )

            // Uses the same null rule as the minimal order row, applied to the delivery price.
            Text(
                text = stringResource(id = R.string.restaurant_detail_header_min_price_without_from)
                        +
                        " " + (restaurant?.orderInfo?.deliveryPrice ?: " -- "),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 2.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                resId = R.drawable.ic_restaurants_delivery_time,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface))
            )

            // A missing delivery duration shows a placeholder that already includes the minute
            // unit.
            Text(
                text = stringResource(id = R.string.restaurant_detail_header_delivery_time)
                        +
                        " " + (restaurant?.orderInfo?.deliveryDuration ?: "-- min."),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }
    }

}

/**
 * Shows the logo at 90dp square, cropped into a card with 8dp corners and 16dp elevation.
 */
@Composable
internal fun RestaurantLogo(restaurantLogo: String) {
    Card(
        shape = RoundedCornerShape(8.dp),
        elevation = 16.dp
    ) {
        AsyncImage(
            modifier = Modifier.size(90.dp),
            model = restaurantLogo,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Places the name, on at most two lines with an ellipsis, to the left of a round 32dp info button.
 */
@Composable
internal fun TitleWithInfo(restaurantName: String, infoClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(top = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) lets the name take the width that the fixed-size button leaves over.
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
        // An own interaction source is passed so the button can use an unbounded ripple, which may
        // spread past its circular clip.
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
                    indication = ripple(bounded = false),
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

/**
 * Rating row: the average rating, the rating count and either the first named tag
 * or, without one, the delivery badge.
 */
@Composable
internal fun RatingWithBadge(restaurant: Restaurant, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The rating colours and the background tint are both chosen from this average by
        // ratingColorRes and ratingColorWithAlphaRes.
        val rating = restaurant.ratingAvgGrade
        val circleSize = 24.dp

        // The pill's corner radius is half its 24dp height, which gives fully round ends. Clipping
        // before clickable keeps the ripple inside that shape.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(circleSize / 2))
                .clickable { onClick() }
                .height(circleSize),
            shape = RoundedCornerShape(circleSize / 2),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(ratingColorWithAlphaRes(rating)))
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    R.drawable.ic_rate, Modifier
                        .size(16.dp)
                        .padding(end = 4.dp),
                    ColorFilter.tint(colorResource(ratingColorRes(rating)))
                )

                // A null or zero average shows a dashed placeholder. Any other value is rounded
                // with round(1) and printed, for example 4.0.
                Text(
                    rating?.takeIf { it != 0f }?.toDouble()?.round(1)?.toString() ?: "- - ",
                    color = colorResource(ratingColorRes(rating)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }

        // The count word has three forms. Exactly 1 uses the "one" string, 2 to 4 use "few", and
        // 0, 5 or more, and anything else use "more".
        val ratingCount = restaurant.ratingCountGrade
        val ratingTextRes = when {
            ratingCount == 1 -> R.string.rating_rating_one
            ratingCount in 2..4 -> R.string.rating_rating_few
            else -> R.string.rating_rating_more
        }

        // Tapping the count calls the same callback as the rating pill, but without a ripple.
        Text("$ratingCount ${stringResource(ratingTextRes)}",
            modifier = Modifier
                .padding(start = 6.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onClick() },
            color = colorResource(ratingColorRes(rating)),
            fontSize = 13.sp
        )

        // The first tag with a name wins. The name is later read with !!, which is safe here only
        // because this filter rejects null names.
        val badge = restaurant.tags.firstOrNull { it.name != null }
        if (badge != null) {
            val badgeSize = 20.dp
            // Background and text colours come from the tag type. A PURPLE tag also gets a 1dp
            // aubergine border in the same 12dp shape.
            val backgroundColor = colorResource(badge.type.getBackgroundColor())
            Surface(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .height(badgeSize)
                    .then(
                        if (badge.type == SearchTagsType.PURPLE) Modifier.border(
                            1.dp,
                            colorResource(R.color.aubergine),
                            RoundedCornerShape(12.dp)
                        ) else Modifier
                    ),
                shape = RoundedCornerShape(12.dp),
                color = backgroundColor
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        badge.name!!,
                        modifier = Modifier
                            .padding(horizontal = 9.dp),
                        color = colorResource(badge.type.getTextColor()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        } else if (restaurant.bistroCarrier || restaurant.bistroDriver) {
            // When both flags are set, the courier badge wins over the order-tracking badge.
            val icon: Int = when {
                restaurant.bistroCarrier -> R.drawable.ic_badge_kurier
                restaurant.bistroDriver -> R.drawable.ic_badge_order_tracking
                else -> 0
            }
            if (icon != 0) {
                BImage(
                    Modifier
                        .height(18.dp)
                        .padding(start = 12.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    ImageVector.vectorResource(icon),
                    alignment = Alignment.BottomEnd
                )
            }
        }
    }
}

// The collapsing toolbar: a back button, a title, and a button that searches once the
// toolbar has fully collapsed and otherwise opens an overflow menu.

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
    // Remembered flag that controls whether the overflow menu is expanded.
    val dropDown = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The bar's background alpha equals the toolbar progress, so it is transparent over the header
    // and opaque once collapsed.
    Row(
        Modifier
            .fillMaxWidth()
            .height(minToolbarHeight)
            .background(colorResource(id = R.color.primary).copy(alpha = toolbarProgress.value)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // clickable comes before size and background, so the tap area is exactly the 32dp clipped
        // circle.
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
        // ellipsis keeps the row at minToolbarHeight.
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
                    // Only a progress of exactly 1f counts as collapsed. That happens when a later
                    // item is first, or when the offset reaches half the screen width. Any smaller
                    // value opens the menu.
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
            // Crossfade animates between the search and overflow icons whenever the collapsed test
            // flips.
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

        // Hosting the menu in its own box after the button, with a fixed offset, positions the
        // dropdown relative to the end of the bar.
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
                // Each menu item first closes the menu, then records its analytics event, then
                // runs its callback.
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
                    // The share entry's content comes from ToolBarShareItemContent for the
                    // merchandise type. It is invoked with the menu item's RowScope as its
                    // receiver.
                    ToolBarShareItemContent(merchandiseType)(this)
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

@Composable
private fun MenuImage(image: Int) {
    // Draws a 16dp drawable tinted with the on-surface colour.
    val onSurface = colorResource(R.color.on_surface)
    Image(image, Modifier.size(16.dp), ColorFilter.tint(onSurface))
}

@Composable
internal fun DropdownMenuItemContent(text: String) {
    val onSurface = colorResource(R.color.on_surface)
    Text(
        text = text,
        color = onSurface,
        fontSize = 13.sp,
    )
}

/**
 * drawWithCache builds the brush once per size. The brush runs from transparent at the top to
 * black at the bottom edge, and it is drawn behind the modified content.
 */
private fun Modifier.withRestaurantDetailGradient(): Modifier = drawWithCache {
    val linearGradient = Brush.linearGradient(
        listOf(Color.Transparent, Color.Black),
        Offset(0F, 0F),
        Offset(0F, size.height),
        TileMode.Clamp
    )
    onDrawBehind {
        drawRect(linearGradient)
    }
}
