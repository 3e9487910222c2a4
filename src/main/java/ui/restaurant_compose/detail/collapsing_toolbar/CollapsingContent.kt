/*
 * Implements a lambda over LazyListScope that fills a collapsing restaurant or grocery detail list
 * in a fixed order: header, then either an empty state or a pinned category bar followed by
 * content and a footer spacer. The ContentWrapper subtype picks the branch: ContentRestaurant
 * shows menu items and an allergens row, ContentGrocery shows grocery items with paging and
 * navigation, and ContentPartial shows only the category bar and an error message. Callbacks and
 * the shared headCategory state come from the caller, and click handlers built here write back
 * through them or send RestaurantMsg messages.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.send
import core.RestaurantMsg
import gr.NextPage
import kotlinx.coroutines.CoroutineScope
import model.CartItem
import model.Category
import model.SelectableFood
import model.ServiceType
import ui.restaurant_compose.AllergensHeader
import ui.restaurant_compose.ContentWrapper
import ui.restaurant_compose.ContentWrapper.ContentGrocery
import ui.restaurant_compose.ContentWrapper.ContentRestaurant
import ui.restaurant_compose.GroceryCategoryList
import ui.restaurant_compose.GroceryItems
import ui.restaurant_compose.FailureRestaurant
import sk.evlenex.bistro.R
import ui.restaurant_compose.MealCategoryList
import ui.restaurant_compose.MenuItems
import androidx.compose.foundation.ExperimentalFoundationApi

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be passed wherever a LazyColumn
 * content lambda is expected; invoke runs again each time the list content is rebuilt.
 */
class CollapsingContent(
    private val contentWrapper: ContentWrapper,
    private val specialCondition: String,
    private val cart: List<CartItem>,
    private val addToCart: (SelectableFood.Meal) -> Unit,
    private val showPreview: (SelectableFood) -> Unit,
    private val onclickDetainInfo: () -> Unit,
    private val onDsaReportClick: () -> Unit,
    private val infoClicked: () -> Unit,
    private val ratingClicked: () -> Unit,
    private val onClickSearch: () -> Unit,
    private val context: Context,
    private val headCategory: MutableState<Pair<String, Boolean>>,
    private val onCategoriesClick: (Category) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val categoryHeight: Int,
    private val allergensClick: () -> Unit,
    private val calculatedFooterHeight: Float,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is always the first item, whatever the content state, and its fixed key keeps
        // its identity across rebuilds.
        lazyColumn.item(
            key = "HEADER",
            contentType = "HEADER",
            content = { CollapsingHeaderItem(
                contentWrapper = contentWrapper,
                infoClicked = infoClicked,
                ratingClicked = ratingClicked,
                onClickSearch = onClickSearch,
                onclickDetainInfo = onclickDetainInfo,
            )(this) }
        )

        // Since && binds tighter than ||, there are two cases: any wrapper whose restaurant is of
        // type Restaurant with an empty menu, or a ContentGrocery with no groceries. A
        // ContentPartial reaches the empty state only through the first clause.
        if (contentWrapper.restaurant.type == ServiceType.Restaurant && contentWrapper.restaurant.menu.isEmpty() ||
            contentWrapper is ContentGrocery && contentWrapper.groceries.isEmpty()
        ) {
            // This has no key, so its position identifies it; only the header comes before it.
            lazyColumn.item(
                contentType = "EmptyState",
                content = { EmptyStateItem(context, contentWrapper)(this) }
            )
        } else {
            // The category bar stays pinned at the top while the items below it scroll past.
            lazyColumn.stickyHeader(
                contentType = "Categories"
            ) {
                when (contentWrapper) {
                    is ContentRestaurant -> {
                        // The highlighted category is read from headCategory.value.first, so it
                        // follows whatever last wrote that shared state, including
                        // CategoryClickHandler.
                        MealCategoryList(
                            scrolledCategory = headCategory.value.first,
                            categories = contentWrapper.restaurant.menu,
                            onClickCategory = CategoryClickHandler(
                                context = context,
                                headCategory = headCategory,
                                scope = scope,
                                specialCondition = specialCondition,
                                contentWrapper = contentWrapper,
                                listState = listState,
                                categoryHeight = categoryHeight
                            ),
                            merchandiseType = contentWrapper.restaurant.merchandiseType
                        )
                    }

                    is ContentGrocery,
                    is ContentWrapper.ContentPartial
                        -> {
                        // Both grocery-style wrappers share this bar; only ContentGrocery also
                        // gets item rows further down.
                        GroceryCategoryList(
                            restaurantId = contentWrapper.restaurant.id,
                            categories = contentWrapper.restaurant.categories,
                            onClickCategory = remember(contentWrapper) {
                                // Keyed on contentWrapper, so a new handler is built only when the
                                // wrapper changes, not on every recomposition.
                                LoadGroceriesOnCategory(contentWrapper = contentWrapper)
                            },
                            openCategoryList = remember(onCategoriesClick, contentWrapper) {
                                // Keyed on both the callback and the wrapper, so a new
                                // onCategoriesClick lambda from the caller replaces the cached
                                // selector.
                                CategoryIdSelector(
                                    onCategoriesClick = onCategoriesClick,
                                    contentWrapper = contentWrapper
                                )
                            }
                        )
                    }

                    else -> {}
                }
            }

            // For a partial load the categories still render above this message, so the user can
            // pick another category.
            if (contentWrapper is ContentWrapper.ContentPartial) {
                lazyColumn.item(
                    content = {
                        FailureRestaurant(
                            message = stringResource(R.string.something_went_wrong)
                        )
                    }
                )
            }

            // ContentRestaurant and ContentGrocery are handled separately here; a ContentPartial
            // gets neither item branch and continues to the footer.
            if (contentWrapper is ContentRestaurant) {
                lazyColumn.MenuItems(
                    promotions = contentWrapper.restaurant.actions,
                    specialCondition = specialCondition,
                    categories = contentWrapper.restaurant.menu,
                    cart = cart,
                    addToCart = addToCart,
                    showPreview = showPreview,
                    onclickDetainInfo = onclickDetainInfo,
                    merchandiseType = contentWrapper.restaurant.merchandiseType,
                    onDsaReportClick = onDsaReportClick
                )
                // Added after every menu item, so the allergens row always comes last before the
                // footer for restaurants.
                lazyColumn.item(
                    contentType = "AllergensHeader",
                    content = {
                        AllergensHeader(
                            clicked = remember(allergensClick) {
                                {
                                    // The remembered wrapper is rebuilt only when allergensClick
                                    // changes, so AllergensHeader receives the same lambda across
                                    // recompositions.
                                    allergensClick()
                                }
                            }
                        )
                    }
                )
            } else if (contentWrapper is ContentGrocery) {
                // Unlike MenuItems, no addToCart is passed here.
                lazyColumn.GroceryItems(
                    promotions = contentWrapper.restaurant.actions,
                    specialCondition = specialCondition,
                    groceries = contentWrapper.groceries,
                    cart = cart,
                    showPreview = showPreview,
                    onclickDetainInfo = onclickDetainInfo,
                    onDsaReportClick = onDsaReportClick
                )
                // When the paging item's scroll trigger fires, it asks for more groceries for the
                // same restaurant and current filter; Reset.Scroll marks the request as coming
                // from scrolling.
                lazyColumn.pagingItem(
                    nextPage = contentWrapper.nextPage,
                    scrollExpired = {
                        send(
                            RestaurantMsg.LoadGroceries(
                                id = contentWrapper.restaurant.id,
                                filter = contentWrapper.filter,
                                resetPaging = RestaurantMsg.LoadGroceries.Reset.Scroll
                            )
                        )
                    }
                )
                // Navigation is added only when paging has stopped, either because no page remains
                // (None) or because loading failed (Error).
                if (contentWrapper.nextPage is NextPage.None || contentWrapper.nextPage is NextPage.Error) {
                    lazyColumn.groceryNavigation(
                        resId = contentWrapper.restaurant.id,
                        categories = contentWrapper.restaurant.categories,
                        filter = contentWrapper.filter
                    )
                }

                // Add allergens header at the end
                if (contentWrapper.restaurant.categories.lastOrNull()?.id == contentWrapper.filter.categoryID) {
                    // This appears only when the filter points at the last category in the list.
                    // With no categories, lastOrNull gives null, so it shows only if categoryID is
                    // itself null.
                    lazyColumn.item(
                        key = "AllergensHeader",
                        content = {
                            AllergensHeader(
                                clicked = remember(allergensClick) {
                                    {
                                        // Same remembered click wrapper as the restaurant branch,
                                        // so both allergens rows call allergensClick the same way.
                                        allergensClick()
                                    }
                                }
                            )
                        }
                    )
                }
            }

            // Add footer
            lazyColumn.item(
                key = "KEY_FOOTER",
                content = {
                    Box(Modifier
                        .fillMaxWidth()
                        .height(calculatedFooterHeight.dp)
                    )
                }
            )
        }
    }
}
