/*
 * Builds the restaurant and grocery menu screens in Jetpack Compose: extension functions on
 * LazyListScope emit the menu's list rows, and composables draw the horizontal category bars and
 * the promotion carousel. MenuItems and GroceryItems each emit an optional special-condition row
 * and a report row. They then walk their categories or elements in order, emitting a header, the
 * content and an Actions carousel after each 1-based position named in a promotion's menuPosition.
 * Row keys are built from category ids joined with categoryDelimiter, so those ids need to be
 * unique within one list. The category bars keep the selected category in view by scrolling with
 * an offset estimated by pixelOffset, and Actions pages through promotions on a timer that drag
 * gestures pause.
 */
package ui.restaurant_compose

import analytics.trackEvent
import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import java.util.Date
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import model.CartItem
import model.Category
import model.FoodAvailability
import model.MealCategory
import model.MenuType
import model.MerchandiseType
import model.RestaurantId
import model.RestaurantPromotion
import model.SelectableFood
import model.name
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Divider
import ui.common.Image
import ui.common.asyncImageVector

/**
 * Joins a category id with an index, or with -1 for a promotion row, to form lazy list keys. For
 * example, id "12" and index 3 give "12" + this + "3". Promotion keys end in -1, so they cannot
 * collide with a food row, whose index is never negative.
 */
const val categoryDelimiter = ":;/[]{}"

/**
 * Full-width notice row with an info icon, framed by hairline dividers above and below; MenuItems
 * and GroceryItems show it first when a special condition is set.
 */
@Composable
fun SpecialCondition(
    text: String,
) {
    Divider(
        modifier = Modifier
            .height(0.5.dp)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            model = R.drawable.ic_info,
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .size(18.dp),
            colorFilter = ColorFilter.tint(
                color = Color.Black
            )
        )
        Text(
            text = text,
            fontSize = 13.sp
        )
    }
    Divider(
        modifier = Modifier
            .height(0.5.dp)
    )
}

/**
 * Emits the restaurant menu into a lazy list: the special condition when it is neither null nor
 * blank, the report row always, and then, per category, a header, its items through
 * CategoryContent and any promotions placed after it. A null cart is handled as empty, so no
 * header shows a checkmark.
 */
fun LazyListScope.MenuItems(
    promotions: List<RestaurantPromotion>,
    specialCondition: String?,
    categories: List<MealCategory>,
    cart: List<CartItem>?,
    addToCart: (SelectableFood.Meal) -> Unit,
    showPreview: (SelectableFood) -> Unit,
    onclickDetainInfo: () -> Unit,
    merchandiseType: MerchandiseType,
    onDsaReportClick: () -> Unit
) {
    if (!specialCondition.isNullOrBlank()) {
        item(
            contentType = "SpecialCondition",
        ) {
            SpecialCondition(specialCondition!!)
        }
    }
    item(
        contentType = "ReportText",
    ) {
        DsaReportItem(
            onClick = onDsaReportClick,
        )
    }
    categories.forEachIndexed { idx, category ->
        val categoryIdx = idx + 1
        // The header shows a checkmark when any food of this category matches a cart item by food
        // id.
        val categoryInCart = category.items.any { meal ->
            cart.orEmpty().any { it.food.id == meal.food.id }
        }
        // Bestseller, discount and favourite headers use fixed string resources; only normal
        // categories take their title from the category type.
        when (category.type) {
            is MenuType.Bestseller -> {
                item(
                    key = category.categoryID,
                    contentType = "CategorySimpleLineHeader"
                ) {
                    CategorySimpleLineHeader(
                        text = stringResource(id = R.string.best_selling),
                        type = CategorySimpleLineType.BESTSELLING,
                        showCheckmark = categoryInCart
                    )
                }
            }

            is MenuType.Discounts -> {
                item(
                    key = category.categoryID,
                    contentType = "CategorySimpleLineHeader"
                ) {
                    CategorySimpleLineHeader(
                        text = stringResource(id = R.string.restaurant_menu_discounts),
                        type = CategorySimpleLineType.DISCOUNTS,
                        showCheckmark = categoryInCart
                    )
                }
            }

            is MenuType.Favourite -> {
                item(
                    key = category.categoryID,
                    contentType = "CategorySimpleLineHeader"
                ) {
                    // The favourites title depends on whether the merchant is a restaurant or a
                    // shop.
                    CategorySimpleLineHeader(
                        text = stringResource(
                            if (merchandiseType == MerchandiseType.Restaurant) R.string.restaurant_menu_my_food_title else R.string.shop_menu_my_product_title
                        ),
                        type = CategorySimpleLineType.FAVOURITE,
                        showCheckmark = categoryInCart
                    )
                }
            }


            is MenuType.Normal -> {
                item(
                    key = category.categoryID,
                    contentType = "DoubleLineHeader"
                ) {
                    // Availability is passed only when it is NotAvailable; any other availability
                    // becomes null through the safe cast.
                    DoubleLineHeader(
                        title = category.type.name,
                        showCheckmark = categoryInCart,
                        notAvailable = category.foodAvailability as? FoodAvailability.NotAvailable
                    )
                }
            }
        }
        CategoryContent(
            category.categoryID,
            category.infoMessage,
            category.items,
            cart,
            addToCart,
            showPreview
        )
        // Zero entries are stripped from each promotion's positions by copying it, then only
        // promotions that list this category's position are kept. takeIf turns an empty result
        // into null, so no carousel row is emitted.
        val promos = promotions.map {
            val positions = it.menuPosition.filter { it != 0 }
            when (it) {
                is RestaurantPromotion.Promo -> it.copy(menuPosition = positions)
                is RestaurantPromotion.Stamp -> it.copy(menuPosition = positions)
            }
        }.filter { it.menuPosition.contains(categoryIdx) }.takeIf { it.isNotEmpty() }

        if (promos != null) {
            item(
                key = category.categoryID + categoryDelimiter + -1,
                contentType = "Actions"
            ) {
                // sortedBy on a Boolean puts false first and is stable, so stamp cards come before
                // promo cards and each group keeps its original order.
                Actions(promos.sortedBy { it is RestaurantPromotion.Promo }, onclickDetainInfo)
            }
        }
    }
}

/**
 * Grocery counterpart of MenuItems that walks a flat list of headers and products instead of
 * categories. Promotion positions here count every element, headers and products alike, so
 * position 2 means after the second element of the list.
 */
fun LazyListScope.GroceryItems(
    promotions: List<RestaurantPromotion>,
    specialCondition: String?,
    groceries: List<UiElement>,
    cart: List<CartItem>?,
    showPreview: (SelectableFood) -> Unit,
    onclickDetainInfo: () -> Unit,
    onDsaReportClick: () -> Unit
) {
    if (!specialCondition.isNullOrBlank()) {
        item(
            contentType = "SpecialCondition",
        ) {
            SpecialCondition(specialCondition!!)
        }
    }
    item(
        contentType = "ReportText",
    ) {
        DsaReportItem(
            onClick = onDsaReportClick
        )
    }
    groceries.forEachIndexed { idx, it ->
        val categoryIdx = idx + 1
        when (it) {
            is UiElement.Header -> {
                item(
                    key = it.id,
                    contentType = "DoubleLineHeader"
                ) {
                    // A header is checked when at least one cart item's food belongs to the
                    // category whose id equals the header id.
                    DoubleLineHeader(
                        title = it.name,
                        showCheckmark = it is UiElement.Header && cart.orEmpty()
                            .count { cartItem -> cartItem.food.categoryId == it.id } > 0,
                        notAvailable = null
                    )
                }
            }

            is UiElement.Item -> {
                // Product keys combine the product's category id with the element's index in the
                // whole list, so they stay distinct even when products share a category.
                item(
                    key = "${it.product.product.categoryId}$categoryDelimiter$idx",
                    contentType = "FoodItem"
                ) {
                    FoodItem(
                        it.product,
                        cart,
                        showPreview,
                        showPreview
                    )
                }
            }

            else -> {
            }
        }
        val promos = promotions.map {
            val positions = it.menuPosition.filter { it != 0 }
            when (it) {
                is RestaurantPromotion.Promo -> it.copy(menuPosition = positions)
                is RestaurantPromotion.Stamp -> it.copy(menuPosition = positions)
            }
        }.filter { it.menuPosition.contains(categoryIdx) }.takeIf { it.isNotEmpty() }

        if (promos != null) {
            // The promotion row key appends the delimiter and -1 to the element's id, keeping it
            // apart from the index-based product keys.
            item(
                key = "${it.id}$categoryDelimiter-1",
                contentType = "Actions"
            ) {
                Actions(promos.sortedBy { it is RestaurantPromotion.Promo }, onclickDetainInfo)
            }
        }
    }
}

/**
 * Muted info message row, at least 48dp high and cut to two lines with an ellipsis, framed by
 * dividers; CategoryContent places it above a category's items.
 */
@Composable
fun RestaurantInfoRow(
    text: String
) {
    Divider(
        modifier = Modifier
            .height(0.5.dp)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            model = R.drawable.ic_info,
            modifier = Modifier
                .padding(16.dp)
                .size(12.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface_lighter))
        )
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = colorResource(id = R.color.on_surface_lighter),
            fontSize = 11.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp, top = 8.dp, bottom = 8.dp),
        )
    }
    Divider(
        modifier = Modifier
            .height(0.5.dp)
    )
}

/**
 * Emits a category's optional info row, then one FoodItem per entry, keyed by the category id, the
 * delimiter and the item's index; the first item of category "12" gets "12" + delimiter + "0".
 */
fun LazyListScope.CategoryContent(
    categoryID: String,
    infoItem: String?,
    categoryItems: List<SelectableFood>,
    cart: List<CartItem>?,
    addToCart: (SelectableFood.Meal) -> Unit,
    showPreview: (SelectableFood) -> Unit
) {
    infoItem?.let {
        // This row has no explicit key, so the lazy list identifies it by its position.
        item(
            contentType = "RestaurantInfoRow",
        ) {
            RestaurantInfoRow(it)
        }
    }

    categoryItems.forEachIndexed { idx, it ->
        item(
            key = categoryID + categoryDelimiter + idx,
            contentType = "FoodItem"
        ) {
            FoodItem(
                it,
                cart,
                addToCart,
                showPreview
            )
        }
    }
}

/**
 * Reports whether a row keyed with the category id is on screen, comparing keys by their string
 * form. The last visible row is dropped first, so a category only peeking in at the trailing edge
 * counts as not visible and still triggers a scroll; with one or no visible rows the result is
 * false.
 */
private fun LazyListState.isCategoryVisible(categoryID: Long): Boolean {
    val itemsInfo = layoutInfo.visibleItemsInfo
    return itemsInfo
        .dropLast(1)
        .any { it.key.toString() == categoryID.toString() }
}

/**
 * Scrolls the bar only when the category is not already visible and the list is not empty. An id
 * missing from the list gives index -1, which is raised to 0, so the bar then scrolls to the first
 * category.
 */
private suspend fun LazyListState.scrollToNotVisibleCategory(
    categoryID: Long,
    categories: List<Category>,
    padding: Int
) {
    if (isCategoryVisible(categoryID).not() && categories.isNotEmpty()) {
        val selectedIdx = categories.indexOfFirst { it.id == categoryID }.coerceAtLeast(0)
        animateScrollToItem(
            selectedIdx,
            pixelOffset(categories[selectedIdx].name, padding)
        )
    }
}

/**
 * Estimates a scroll offset that brings a chip toward the middle of the screen. The text width is
 * estimated as length / 2 * 19 px, and the negative half screen width moves the item away from the
 * start edge. For a 1080 px wide screen, a ten-letter name and 70 px padding: 10 / 2 * 19 = 95,
 * then -540 + 95 + 70 = -375. The width comes from the system display metrics, not from the bar's
 * own width.
 */
private fun pixelOffset(categoryName: String, padding: Int): Int {
    val textWidth = categoryName.length / 2f * 19
    val offset = -(Resources.getSystem().displayMetrics.widthPixels / 2f) + textWidth + padding

    return offset.toInt()
}

/**
 * Horizontal grocery category bar whose selection comes from shared state. The active filter for
 * this restaurant is matched to a category by id, and each change scrolls the bar so the selected
 * chip is visible. With no match, id 0 is used both for scrolling and for opening the full
 * category list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GroceryCategoryList(
    restaurantId: RestaurantId,
    categories: List<Category>,
    onClickCategory: (Category) -> Unit,
    openCategoryList: (Long) -> Unit,
) {
    val categoryId = selectState { it.groceriesActiveFilter[restaurantId] }
    // This is recomputed when categoryId or the categories list changes.
    val selectedCategory =
        remember(categoryId, categories) { categories.firstOrNull { it.id == categoryId } }
    // The padding is converted from dp to pixels so pixelOffset works in the same units as the
    // scroll offset.
    val padding = with(LocalDensity.current) { 26.dp.toPx() }.toInt()
    val lazyState = rememberLazyListState()

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.mozzarella_tint_1))
        ) {
            // Keyed on the selected category, so the scroll runs on first composition and again
            // only when the selection changes.
            LaunchedEffect(selectedCategory) {
                lazyState.scrollToNotVisibleCategory(selectedCategory?.id ?: 0L, categories, padding)
            }
            // The end padding and the 100dp content padding let the last chips scroll clear of the
            // 120dp fade overlay drawn at the right edge.
            LazyRow(
                modifier = Modifier.padding(top = 10.dp, end = 70.dp, bottom = 10.dp),
                state = lazyState,
                contentPadding = PaddingValues(start = 16.dp, end = 100.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                items(
                    count = categories.size,
                    key = { index -> CategoryKey(categories[index]) },
                    contentType = { index -> CategoryContentType(categories[index]) },
                ) { index ->
                    CategoryItemContent(categories, selectedCategory, onClickCategory)(this, index)
                }
            }
            // Drawn after the LazyRow, so it sits above the chips and fades them into the
            // background colour toward the end, where the round button sits.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(120.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(id = R.color.mozzarella_tint_1),
                                colorResource(id = R.color.mozzarella_tint_1),
                            )
                        )
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Transparent circular click target with no content of its own; it passes the
                // selected id, or 0 without a selection, to openCategoryList.
                Surface(
                    onClick = { openCategoryList(selectedCategory?.id ?: 0L) },
                    modifier = Modifier.padding(end = 9.dp),
                    shape = CircleShape,
                    color = Color.Transparent
                ) {}
            }
        }
    }
}

/**
 * Meal category bar whose selection is the category id the menu is currently scrolled to. Unlike
 * the grocery bar, it jumps without animation and scrolls even when the chip is already visible.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MealCategoryList(
    scrolledCategory: String?,
    categories: List<MealCategory>,
    onClickCategory: (MealCategory) -> Unit,
    merchandiseType: MerchandiseType
) {
    val context = LocalContext.current

    val padding = with(LocalDensity.current) { 26.dp.toPx() }.toInt()
    val lazyState = rememberLazyListState()

    val selectedCategory = categories.firstOrNull { scrolledCategory == it.categoryID }
    val selectedIdx = categories.indexOfFirst { it == selectedCategory }

    // When scrolledCategory is null or not in the list, no effect is started, so the bar stays
    // where it is.
    if (selectedIdx != -1) {
        LaunchedEffect(selectedIdx, selectedCategory) {
            // The offset is computed from the localized title the chip shows, because pixelOffset
            // estimates the width from the text length.
            val title = selectedCategory?.type?.name(context, merchandiseType) ?: ""
            lazyState.scrollToItem(selectedIdx, pixelOffset(title, padding))
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.mozzarella_tint_1))
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LazyRow(
            state = lazyState,
            contentPadding = PaddingValues(horizontal = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(
                count = categories.size,
                key = ItemKey(MealCategoryKey, categories),
                contentType = ItemContentType(MealCategoryContentType, categories),
            ) { index ->
                ItemContent(
                    categories,
                    selectedCategory,
                    onClickCategory,
                    merchandiseType
                )(this, index)
            }
        }
    }
}

/**
 * Promotion carousel: a single promotion is shown as one page, while several form a pager that
 * looks endless and advances by itself every six seconds while the user is not dragging.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Actions(list: List<RestaurantPromotion>, onClick: () -> Unit) {
    // Several promotions get Int.MAX_VALUE pages starting in the middle, so the user can swipe a
    // long way in either direction; page numbers are mapped back to list indices below.
    val state = rememberPagerState(
        initialPage = Int.MAX_VALUE / 2,
        pageCount = { if (list.size == 1) 1 else Int.MAX_VALUE }
    )
    val context = LocalContext.current
    if (list.size != 1) {
        val isDragging = state.interactionSource.collectIsDraggedAsState()
        // Holds a timestamp whose only job is to restart the timer effect: each new value cancels
        // the running delay and starts a fresh six-second wait.
        val changeIndex = remember { mutableStateOf(0L) }
        // When a drag ends the timestamp is refreshed, so auto-advance resumes six seconds after
        // the user lets go.
        LaunchedEffect(isDragging.value) {
            if (!isDragging.value) {
                changeIndex.value = Date().time
            }
        }
        // After the wait, a drag in progress stops the loop without rescheduling. Otherwise the
        // pager moves one page forward, and a fresh timestamp relaunches this effect, repeating
        // every six seconds.
        LaunchedEffect(changeIndex.value) {
            delay(6.seconds)
            if (isDragging.value) {
                return@LaunchedEffect
            }
            // On the last possible page the pager jumps back to the middle without animation
            // instead of moving past the end.
            if (state.currentPage + 1 == Int.MAX_VALUE) {
                state.scrollToPage(Int.MAX_VALUE / 2)
            } else {
                state.animateScrollToPage(state.currentPage + 1)
            }
            changeIndex.value = Date().time
        }
    }
    Column {
        // Providing null removes the overscroll effect for the pager inside.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null
        ) {
            // With one promotion the narrower 10dp padding lets the card fill the width; with
            // several, the 24dp padding leaves room for neighbouring cards at the sides.
            HorizontalPager(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                state = state,
                verticalAlignment = Alignment.CenterVertically,
                contentPadding = PaddingValues(horizontal = if (list.size == 1) 10.dp else 24.dp),
            ) { page ->
                // Pages repeat endlessly around the start index
                val index = (page - Int.MAX_VALUE / 2).floorMod(list.size)
                // For three promotions, page Int.MAX_VALUE / 2 + 4 maps to index 1, and the page
                // just before the start maps to index 2, because floorMod never returns a negative
                // value for a positive size.
                when (val promotion = list[index]) {
                    is RestaurantPromotion.Promo -> PromoAction(promotion, onClick)
                    is RestaurantPromotion.Stamp -> StampAction(promotion, onClick)
                }
            }
        }
        // The link text calls onClick and logs an analytics event. The padding before clickable
        // lies outside the touch area, and the padding after it widens the touch area inside.
        Text(
            text = stringResource(id = R.string.restaurant_info_show_events),
            color = colorResource(id = R.color.secondary),
            fontSize = 12.sp,
            modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = 8.dp)
                .padding(top = 4.dp)
                .clickable {
                    onClick()
                    context.trackEvent("RestaurantDetailPromotionShowAll")
                }
                .padding(horizontal = 8.dp)
        )
    }
}

/**
 * Remainder that takes the sign of the divisor, computed via floorDiv: (-1).floorMod(3) gives -1 -
 * (-1 * 3) = 2, while 7.floorMod(3) gives 1. A zero divisor returns the receiver unchanged instead
 * of throwing.
 */
internal fun Int.floorMod(other: Int): Int = when (other) {
    0 -> this
    else -> this - floorDiv(other) * other
}

/**
 * Promo card showing the promotion's image, or a tinted info icon as fallback, followed by up to
 * two lines of text with the title in bold.
 */
@Composable
internal fun PromoAction(
    promo: RestaurantPromotion.Promo,
    onClick: () -> Unit
) {
    PromotionActionCard(onClick) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (promo.image != null) {
                AsyncImage(
                    model = promo.image,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(3.dp)
                        .size(54.dp)
                )
            } else {
                Image(
                    model = R.drawable.ic_info,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(40.dp)
                        .background(
                            color = colorResource(id = R.color.mozzarella_tint_1)
                        ),
                    colorFilter = ColorFilter.tint(
                        color = colorResource(id = R.color.charcoal)
                    )
                )
            }
            Text(
                text = AnnotatedString.Builder().apply {
                    // A blank title is left out. A non-blank one ends with " - " when a
                    // description follows and with a single space otherwise, so a title "Lunch"
                    // with a description becomes "Lunch - " before the description.
                    if (promo.title.isNotBlank()) withStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold)
                    ) {
                        append(promo.title + if (promo.description.isNotEmpty()) " - " else " ")
                    }
                    // The description is parsed as HTML and only its plain text is kept, so markup
                    // styling is not shown.
                    append(HtmlCompat.fromHtml(promo.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                }.toAnnotatedString(),
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Stamp card showing the image or a fallback icon, then a one-line bold title above a row of stamp
 * icons.
 */
@Composable
internal fun StampAction(
    stamp: RestaurantPromotion.Stamp,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // On every card tap, the analytics event is logged after the caller's onClick runs.
    PromotionActionCard(
        onClick = {
            onClick()
            context.trackEvent("StampCardPromotionCardClick")
        }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (stamp.image != null) {
                AsyncImage(
                    model = stamp.image.asyncImageVector(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(3.dp)
                        .size(54.dp)
                )
            } else {
                Image(
                    model = R.drawable.ic_info,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(40.dp)
                        .background(
                            color = colorResource(id = R.color.mozzarella_tint_1)
                        ),
                    colorFilter = ColorFilter.tint(
                        color = colorResource(id = R.color.charcoal)
                    )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                Text(
                    text = AnnotatedString.Builder().apply {
                        withStyle(
                            style = SpanStyle(fontWeight = FontWeight.Bold)
                        ) {
                            append(stamp.title)
                        }
                    }.toAnnotatedString(),
                    color = colorResource(id = R.color.on_surface),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // At most ten icons are drawn; any beyond that are dropped.
                    stamp.icons.take(10).forEach {
                        AsyncImage(
                            model = it.asyncImageVector(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }

        }
    }
}

/**
 * Shared 54dp rounded card for promotions. The click is registered after the horizontal padding,
 * so the 6dp side margins do not respond to taps.
 */
@Composable
private fun PromotionActionCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    Surface(
        Modifier
            .height(54.dp)
            .fillMaxWidth()
            .padding(horizontal = 6.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = R.color.mozzarella_tint_1)
    ) {
        content()
    }
}
