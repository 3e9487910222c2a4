/*
 * Renders the restaurant detail screen's loading and failure states, reports a menu view, routes
 * cart and checkout errors to dialogs or a snackbar, and turns grocery category trees into flat
 * list rows. ToolbarAndNoData and ToolbarAndLoading stack the same Toolbar above a full-size
 * centered box: the first holds FailureRestaurant and the second a spinner. handleEmptyOrderCart
 * only hands a chosen RestaurantDetailDialog to dialogChange, so the caller owns the dialog state.
 * mapGroceriesToCategories builds the tree with parent ids, and uiElements turns a category list
 * into header and item rows.
 */
package ui.restaurant_compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.send
import common.getMessage
import common.shouldShowUnExceptedDialog
import core.model.BranchMsg
import model.GroceryCategory
import model.Restaurant
import model.RestaurantId
import model.RestaurantLocality
import model.crawl
import sk.evlenex.bistro.R
import ui.common.Image
import ui.common.Toolbar
import ui.common.adjustMenu
import ui.common.bistroButtonWithText
import model.SelectableFood
import model.Category

/**
 * Shown after a failed load; a null errorText becomes an empty message line while the general
 * error title still shows, and the retry button calls tryAgain.
 */
@Composable
fun ToolbarAndNoData(
    restaurantName: String,
    errorText: String?,
    onBackPress: () -> Unit,
    tryAgain: () -> Unit
) {
    Column {
        Toolbar(label = restaurantName, backPressed = { onBackPress() })
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            FailureRestaurant(
                message = errorText ?: "",
                refresh = { tryAgain() }
            )
        }
    }
}

@Composable
fun ToolbarAndLoading(
    restaurantname: String,
    onBackPress: () -> Unit
) {
    Column {
        Toolbar(label = restaurantname, backPressed = { onBackPress() })
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = colorResource(R.color.secondary))
        }
    }
}

/**
 * Full-screen failure layout of warning image, fixed general title, the given message and a retry
 * button; refresh defaults to a no-op, so the button does nothing unless a callback is passed.
 */
@Composable
fun FailureRestaurant(
    message: String,
    refresh: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            drawableId = R.drawable.img_mobile_warning,
            modifier = Modifier.padding(
                start = 24.dp,
                top = 64.dp,
                end = 24.dp,
                bottom = 24.dp
            )
        )

        Text(
            text = stringResource(R.string.error_general_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = colorResource(R.color.on_surface),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally)
        )

        Text(
            text = message,
            fontSize = 14.sp,
            color = colorResource(R.color.on_surface_lighter),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(bottom = 32.dp)
                .align(Alignment.CenterHorizontally)
        )

        bistroButtonWithText(
            text = stringResource(id = R.string.retry),
            onClick = { refresh() }
        )
    }
}

/**
 * Sends a BranchMsg.TrackMenu for the restaurant first, then passes values derived from it to
 * adjustMenu.
 */
fun Context.adjustRestaurantMenu(
    rst: Restaurant,
    locality: RestaurantLocality
) {
    val branchMsg = BranchMsg.TrackMenu(rst, locality)
    send(branchMsg)
    // Only a Locality supplies a municipality; the other two cases pass fixed labels instead.
    val restaurantCity = when (locality) {
        is RestaurantLocality.Unknown -> "Unknown"
        is RestaurantLocality.Locality -> locality.locality.municipality
        is RestaurantLocality.Takeaway -> "Takeaway"
    }
    // Category and cuisine come from the first category alone and are null when the list is empty;
    // the rating average and count are passed as strings.
    this.adjustMenu(
        city = restaurantCity,
        category = rst.categories.firstOrNull()?.name,
        cuisine = rst.categories.firstOrNull()?.cuisine,
        restaurantAvgRating = rst.ratingAvgGrade.toString(),
        restaurantId = rst.id,
        restaurantReviews = rst.ratingCountGrade.toString(),
        restaurantName = rst.name
    )
}

/**
 * Chooses how the restaurant screen reports an error: a specific dialog for known codes, nothing
 * for discount and cart errors, and otherwise a generic dialog or a snackbar.
 */
fun BistroError.handleEmptyOrderCart(
    context: Context,
    id: RestaurantId,
    dialogChange: (RestaurantDetailDialog) -> Unit,
    snack: (String) -> Unit
) {
    // Branches are tested in order, so the invalid-product check runs before the closed-restaurant
    // codes.
    when {
        isErrorCode(ErrorCodes.invalidProduct) -> {
            // Explicit cast to reach title and message, which become empty strings when null.
            this as BistroError.ErrorCode

            dialogChange(
                RestaurantDetailDialog.InvalidProductDialog(
                    id,
                    this.title ?: "",
                    this.message ?: ""
                )
            )
        }
        // Five codes, covering closed restaurants and a missing courier at checkout, share one
        // ClosedErrorDialog, which unlike the invalid-product dialog carries no restaurant id.
        isErrorCode(ErrorCodes.checkoutRestaurantClosed) ||
            isErrorCode(ErrorCodes.closedRestaurant) ||
            isErrorCode(ErrorCodes.closedRestaurantTemp) ||
            isErrorCode(ErrorCodes.closedRestaurantTech) ||
            isErrorCode(ErrorCodes.checkoutCourierNotFound) -> {
            this as BistroError.ErrorCode

            dialogChange(
                RestaurantDetailDialog.ClosedErrorDialog(
                    this.title ?: "",
                    this.message ?: ""
                )
            )
        }
        else -> {
            // Discount and cart errors are not reported here
            if (isErrorCode(
                    ErrorCodes.cartDiscountNotApplicable,
                    ErrorCodes.cartDiscountNotFound,
                    ErrorCodes.cartDiscountInvalid
                ) ||
                this is BistroError.CartErrors
            ) return

            // Remaining errors either open the generic dialog or show the getMessage text as a
            // snackbar, empty when there is none.
            if (shouldShowUnExceptedDialog()) {
                dialogChange(RestaurantDetailDialog.UnexpectedErrorDialog)
            } else {
                snack(getMessage(context).orEmpty())
            }
        }
    }
}

/**
 * Turns categories into list rows: for each category yielded by crawl, a Header if it has items,
 * then one Item per grocery keyed by its product id value. A category with two groceries gives
 * Header, Item, Item; one with none adds no row.
 */
fun List<GroceryCategory>.uiElements(): List<UiElement> {
    return this.crawl { it }.flatMap {
        // The header slot is null for a category with no items and the items are spread after it;
        // filterNotNull below drops those nulls.
        listOf(
            if (it.items.isNotEmpty())
                UiElement.Header(id = it.categoryID, name = it.categoryName)
            else null,
            *it.items.map { grocery ->
                UiElement.Item(
                    id = grocery.product.id.value,
                    product = grocery
                )
            }.toTypedArray()
        )
    }.filterNotNull()
}

/**
 * Builds the category tree of the shop, each category holding the groceries loaded under its id.
 * Categories with nothing loaded stay in the tree with no items.
 */
fun mapGroceriesToCategories(
    groceries: Map<Long, List<SelectableFood.Grocery>>,
    gCategories: List<Category>,
    parentCategory: Long? = null,
): List<GroceryCategory> = gCategories.map { category ->
    GroceryCategory(
        categoryID = category.id,
        parentCategory = parentCategory,
        categoryName = category.name,
        items = groceries[category.id].orEmpty(),
        subCategories = mapGroceriesToCategories(groceries, category.subCategories, category.id),
    )
}
