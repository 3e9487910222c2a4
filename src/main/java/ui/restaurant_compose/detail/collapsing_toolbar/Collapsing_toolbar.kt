package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import common.mutable
import core.model.DsaRefType
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.CartItem
import model.Category
import model.MerchandiseType
import model.SelectableFood
import ui.restaurant_compose.CartButtonPadding
import ui.restaurant_compose.ContentWrapper
import ui.restaurant_compose.UiElement
import ui.restaurant_compose.startDsaDetail

/**
 * KEY_HEADER also prefixes each category's sticky-header key. KEY_FOOTER is matched against
 * visible item keys to measure the footer.
 */
private const val KEY_HEADER = "HEADER"
private const val KEY_FOOTER = "KEY_FOOTER"

/**
 * Estimated row heights used only to size the footer spacer. If the real row layouts change, these
 * values no longer match and the footer is sized wrongly.
 */
internal val MinToolbarHeight = 56.dp
internal val RestaurantImageHeight = 169.dp

private val itemHeader = 40.dp
private val itemHeightDeposit = 100.dp
private val itemHeight = 80.dp

internal fun ContentWrapper.getVisibleCategoryId(
    visibleItems: List<LazyListItemInfo>
): String? {

    // Grocery lists are read one position further down than restaurant lists.
    val offset = if (this is ContentWrapper.ContentGrocery) 1 else 0
    // Prefers the second visible entry (the third for groceries), falls back to the first, and
    // returns null when nothing is visible.
    val lastItem = visibleItems.getOrNull(1 + offset)
    val key = lastItem?.key ?: visibleItems.getOrNull(offset)?.key

    // Kotlin's split with a String delimiter matches it literally, so the brackets are not a
    // regex. Returns the first ":;/[]{}"-separated segment of the key, or the whole key if it has
    // no separator.
    return key?.toString()?.split(":;/[]{}")?.firstOrNull()
}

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

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    val screenWidth = with(LocalDensity.current) {

        with(LocalConfiguration.current) {

            screenWidthDp.dp.toPx()
        }
    }

    val scope = rememberCoroutineScope()
    val categoryHeight = with(LocalDensity.current) { 48.dp.toPx() }.toInt()
    val context = LocalContext.current
    val density = LocalDensity.current

    // 0 when the first item is unscrolled, rising to 1 once it has scrolled by half the screen
    // width in pixels, and 1 whenever any later item is first. With a 1080 px wide screen the
    // divisor is 540, so an offset of 270 px gives 0.5.
    val heightPercentage = remember {

        derivedStateOf {

            if (listState.firstVisibleItemIndex == 0)
                (listState.firstVisibleItemScrollOffset / (screenWidth / 2)).coerceIn(0f, 1f)
            else
                1f
        }
    }

    // Keyed on contentWrapper, so the estimate is recomputed only when the content object changes.
    val calculatedFooterHeight = remember(contentWrapper) {

        val height = when (contentWrapper) {

            is ContentWrapper.ContentRestaurant -> {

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

        // Screen height minus the estimated list height, 32 dp and the toolbar, never below zero.
        // With an 800 dp screen and 400 dp of rows this is 800 - 400 - 32 - 56 = 312 dp. A list
        // taller than the screen gets no footer.
        return@remember (screenHeight - height - 32.dp - MinToolbarHeight).coerceAtLeast(0.dp)

    }

    ScrollCollapsing(listState)

    CollapsingHeader(
        imageUrl = contentWrapper.restaurant.headerImage,
        heightPercentage = heightPercentage
    )

    val curTypeId = mutable("" to false)

    if (contentWrapper is ContentWrapper.ContentRestaurant) {

        LaunchedEffect(listState) {

            launch(Dispatchers.IO) {

                snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                    .collectLatest {

                        // collectLatest cancels this delay whenever the visible items change
                        // again, so the id only updates after 250 ms without a layout change.
                        delay(250)

                        // A null id keeps the previous value rather than clearing the label.
                        curTypeId.value = contentWrapper.getVisibleCategoryId(
                            visibleItems = it
                        )?.let { id ->
                            id to true
                        } ?: curTypeId.value
                    }
            }
        }
    }

    if (contentWrapper is ContentWrapper.ContentGrocery) {

        val grocery = contentWrapper as? ContentWrapper.ContentGrocery

        // Holds the category after the filtered one, or null when the filtered one is last. With
        // no filter, or an id not in the list, indexOfFirst gives -1, so the first category is
        // returned.
        val hasNextPage = remember(grocery?.filter?.categoryID) {

            val recentIndex = grocery?.filter?.categoryID?.let { categoryId ->

                contentWrapper.restaurant.categories.indexOfFirst { category -> category.id == categoryId }
            } ?: -1

            contentWrapper.restaurant.categories.getOrNull(recentIndex + 1)
        }

        // Keyed on the flag, so this runs again whenever scrollDown changes and scrolls only when
        // it is true.
        LaunchedEffect(contentWrapper.scrollDown) {

            if (contentWrapper.scrollDown)
                listState.scrollToItem(1)
        }

        LaunchedEffect(listState) {

            launch(Dispatchers.IO) {

                snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                    .collectLatest { visibleItems ->

                        val footer = visibleItems.find { it.key == KEY_FOOTER }
                        // The part of the footer inside the viewport: viewport end minus the
                        // footer's top offset. It is 0 dp while the footer is off screen.
                        val visibleFooterHeight = footer?.let {

                            with(density) { (listState.layoutInfo.viewportEndOffset - it.offset).toDp() }
                        } ?: 0.dp

                        // Cart button padding is applied only when there is no following category.
                        // It is capped at the spacer's own height so it never exceeds the footer.
                        updateCartButtonPadding(
                            mapOf(
                                KEY_FOOTER to CartButtonPadding(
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

    // A null overscroll configuration disables the overscroll effect for this list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MinToolbarHeight),
            state = listState,
        ) {

            // The search row and the special-condition image stay pinned at the top while the list
            // scrolls.
            stickyHeader(key = KEY_HEADER) {

                Column(
                    modifier = Modifier.fillMaxSize()
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(White)
                            .padding(horizontal = 24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Icon(
                            modifier = Modifier.size(size = 24.dp),
                            painter = painterResource(id = R.drawable.ic_scope_list),
                            contentDescription = null
                        )

                        Text(
                            modifier = Modifier
                                .padding(start = 24.dp, end = 64.dp)
                                .drawWithCache {

                                    // Fades the label from opaque to transparent at 85% of its
                                    // width. DstIn keeps the drawn text only where the gradient is
                                    // opaque.
                                    val gradient = Brush.horizontalGradient(
                                        listOf(
                                            Black,
                                            Transparent
                                        ),
                                        endX = size.width * 0.85f
                                    )

                                    onDrawWithContent {

                                        drawContent()
                                        drawRect(
                                            brush = gradient,
                                            blendMode = BlendMode.DstIn
                                        )
                                    }
                                },
                            text = when (contentWrapper) {

                                is ContentWrapper.ContentGrocery -> {
                                    stringResource(R.string.res_info_search)
                                }

                                is ContentWrapper.ContentRestaurant -> {

                                    curTypeId.value.first
                                        .let { id ->

                                            contentWrapper
                                                .restaurant
                                                .categories
                                                .find { it.id.toString() == id }
                                        }?.run {

                                            // split yields more than one part exactly when the
                                            // name contains "Bahlsen"; such categories show the
                                            // snack label.
                                            if (name.split("Bahlsen").size > 1) {
                                                stringResource(id = R.string.snack)
                                            } else {
                                                name
                                            }
                                        }
                                        ?: stringResource(id = R.string.res_info_search)
                                }

                                else -> stringResource(id = R.string.res_info_search)
                            },
                            maxLines = 1,
                            color = Black,
                            fontSize = (15.5).sp
                        )
                    }

                    // The restaurant's own special condition wins unless it is blank or equals
                    // this file name. Only then is the specialCondition parameter used.
                    contentWrapper.restaurant.specialCondition.takeIf { "smiley_88.001.png" != it }
                        ?.takeIf { it.isNotBlank() }?.let {

                            Image(
                                painter = rememberImagePainter(data = "$ENDPOINT_IMAGES_FOOD$it"),
                                modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp / 3.5f),
                                contentScale = ContentScale.Inside,
                                contentDescription = null
                            )

                        } ?: specialCondition?.takeIf { it.isNotBlank() }?.let {

                        Image(
                            painter = rememberImagePainter(data = "$ENDPOINT_IMAGES_FOOD$it"),
                            modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp / 3.5f),
                            contentScale = ContentScale.Inside,
                            contentDescription = null
                        )
                    }
                }
            }

            if (contentWrapper is ContentWrapper.ContentRestaurant) {

                contentWrapper.restaurant.menu.forEach { category ->

                    stickyHeader(key = KEY_HEADER + category.id.toString()) {

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(White)
                                .padding(
                                    horizontal = 24.dp,
                                    vertical = 12.dp
                                ),
                            text = category.name,
                            fontSize = 22.16f.sp,
                            color = Black
                        )
                    }

                    // portionLimit caps the rows shown, defaulting to 1000. This cap is ignored
                    // when any item has filter categories, because the full list is passed below.
                    val items = category.items.take(category.portionLimit?.toInt() ?: 1000)

                    // Keys join item, category and restaurant ids, so an item listed in two
                    // categories still gets distinct LazyColumn keys.
                    items(
                        items = if (category.items.any { it.filterCategories.isNotEmpty() })
                            category.items
                        else
                            items,
                        key = { item -> item.id.id.toString() + ":;/[]{}" + category.id.id.toString() + ":;/[]{}" + contentWrapper.restaurant.id.id.toString() }
                    ) { item ->

                        val cartItem = cart?.find { it.key == item.id }

                        MealListItem(
                            food = item,
                            cartItem = cartItem,
                            addButtonText = getString(R.string.add),
                            removeText = getString(R.string.remove),
                            onAddToCart = addToCart,
                            onRemoveFromCart = addToCart,
                            onFoodItemClicked = showPreview,
                            catId = category.id.id.toString()
                        )
                    }
                }

            } else if (contentWrapper is ContentWrapper.ContentGrocery) {

                // Product rows are keyed by product id plus cat_id, and headers by their text.
                items(
                    items = contentWrapper.groceries,
                    key = { item ->

                        when (item) {

                            is UiElement.Header -> item.text
                            is UiElement.Item -> item.product.id.id.toString() + ":;/[]{}" + item.cat_id
                            else -> Random.nextLong()
                        }
                    }
                ) { item ->

                    when (item) {

                        is UiElement.Header -> {

                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 24.dp,
                                        vertical = 12.dp
                                    ),
                                text = item.text,
                                color = black,
                            )
                        }

                        is UiElement.Item -> {

                            val cartItem = cart?.find { it.key == item.product.id }

                            MealListItem(
                                food = item.product,
                                cartItem = cartItem,
                                addButtonText = getString(R.string.add),
                                removeText = getString(R.string.remove),
                                onAddToCart = addToCart,
                                onRemoveFromCart = addToCart,
                                onFoodItemClicked = showPreview,
                                catId = item.cat_id
                            )
                        }

                        else -> Unit
                    }
                }
            }

            // fills the remaining screen height so the header can collapse on short lists
            item(key = KEY_FOOTER) {

                Spacer(modifier = Modifier.height(calculatedFooterHeight))
            }
        }
    }

    // Toolbar clicks on the report entry open the DSA detail for this shop directly from context.
    ToolBar(
        backClicked = backClicked,
        infoClicked = infoClicked,
        onClickSearch = onClickSearch,
        shareClick = shareClick,
        title = contentWrapper.restaurant.name,
        heightPercentage = heightPercentage,
        merchandiseType = contentWrapper.restaurant.merchandiseType,
        onDsaReportClick = {

            startDsaDetail(
                context,
                DsaRefType.SHOP,
                null,
                contentWrapper.restaurant.id.id
            )
        }
    )
}

@Composable
internal fun CollapsingHeader(
    imageUrl: String,
    heightPercentage: State<Float>,
) {

    val screenWidth = with(LocalDensity.current) {

        with(LocalContext.current.resources.configuration) {

            screenWidthDp.dp.toPx()
        }
    }

    // Maximum header height in pixels, half the screen width.
    val maxHeight = remember { screenWidth / 2f }

    Column(
        modifier = Modifier.height(with(LocalDensity.current) {

            // Below 1 the height grows linearly, so with a 540 px maximum a value of 0.5 gives 270
            // px. At exactly 1 the formula 1.43·1 − 0.43 also gives the full 540 px, so the two
            // branches meet without a jump.
            if (heightPercentage.value < 1f)
                (maxHeight * heightPercentage.value).toDp()
            else
                (maxHeight * (1.43f * heightPercentage.value - .43f)).toDp()
        })
    ) {

        Box {

            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawWithCache {

                        // Fades the image out toward the bottom, reaching full transparency at 75%
                        // of its height.
                        val gradient = Brush.verticalGradient(
                            listOf(
                                Black,
                                Transparent
                            ),
                            endY = size.height * 0.75f
                        )

                        onDrawWithContent {

                            drawContent()
                            drawRect(
                                brush = gradient,
                                blendMode = BlendMode.DstIn
                            )
                        }
                    },
                painter = rememberImagePainter(data = "$ENDPOINT_IMAGES_FOOD$imageUrl"),
                contentScale = ContentScale.Inside,
                contentDescription = null
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ToolBar(
    backClicked: () -> Unit,
    infoClicked: () -> Unit,
    onClickSearch: () -> Unit,
    shareClick: () -> Unit,
    title: String,
    heightPercentage: State<Float>,
    merchandiseType: MerchandiseType,
    onDsaReportClick: () -> Unit
) {

    val screenWidth = with(LocalDensity.current) {

        with(LocalContext.current.resources.configuration) {

            screenWidthDp.dp.toPx()
        }
    }

    val maxHeight = remember { (screenWidth / 2f) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                max(
                    MinToolbarHeight,
                    with(LocalDensity.current) {

                        // Same height curve as CollapsingHeader, but never shorter than
                        // MinToolbarHeight so the icon row always fits.
                        if (heightPercentage.value < 1f)
                            (maxHeight * heightPercentage.value).toDp()
                        else
                            (maxHeight * (1.43f * heightPercentage.value - .43f)).toDp()
                    }
                )
            )
            .background(
                Color.White.copy(alpha = heightPercentage.value)
            ),
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            IconButton(onClick = backClicked) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_red),
                    contentDescription = null,
                    tint = Black
                )
            }

            Column(
                modifier = Modifier.weight(1f)
            ) {

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 24.dp),
                    text = title,
                    style = MaterialTheme.typography.subtitle1,
                    maxLines = 1,
                    fontFamily = ComicSans,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )

                if (merchandiseType == MerchandiseType.Draft) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {

                        Icon(
                            modifier = Modifier.size(17.dp),
                            painter = painterResource(R.drawable.ic_deactivated_cat),
                            contentDescription = null,
                            tint = black60
                        )

                        Text(
                            text = stringResource(R.string.not_active),
                            fontSize = 10.sp,
                            color = black60
                        )
                    }
                }
            }

            IconButton(onClick = infoClicked) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_info_black),
                    contentDescription = null,
                    tint = Color.Black
                )
            }

            IconButton(onClick = onClickSearch) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    tint = Black
                )
            }

            // Selecting the report entry closes the overlay and pops its back entry before the
            // report callback runs, so the overlay is gone when the new screen opens.
            OverlaySheetWrapper(
                overlayContent = { close ,popBackClick ->

                    DropdownMenu(
                        close = close,
                        onDsaReportClick = {

                            close()
                            popBackClick()
                            onDsaReportClick()
                        },
                        popBackClick = popBackClick
                    )
                }
            ) { open, _ ->

                IconButton(
                    onClick = open
                ) {

                    Icon(
                        painter = painterResource(id = R.drawable.ic_more_vert_black),
                        contentDescription = null,
                        tint = Black
                    )
                }
            }

        }
    }
}

@Composable
fun DropdownMenu(
    onDsaReportClick: () -> Unit,
    popBackClick: () -> Unit,
    close: () -> Unit
) {

    // System back dismisses the menu rather than leaving the screen.
    BackHandler {

        popBackClick()
        close()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = 200.dp)
            .background(
                color = White,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            )
    ) {

        // The first entry only dismisses the menu; it triggers no further action.
        val modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable {

                popBackClick()
                close()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)

        Text(
            text = stringResource(id = R.string.drop_down_shop__look_dsa),
            modifier = modifier,
            fontSize = 13.66.sp
        )

        Divider()

        Text(
            text = stringResource(R.string.report_undesirable_offer),
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickable {

                    popBackClick()
                    close()
                    onDsaReportClick()
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            fontSize = 13.66.sp
        )
    }
}
