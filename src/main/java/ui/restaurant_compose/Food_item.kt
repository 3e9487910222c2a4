/*
 * Composes the menu's food rows and the preview dialog opened from them. FoodItem draws a row and
 * hands the food, its availability and both callbacks to FoodImageClickAction for the row's click.
 * FoodPreview branches on the food's type: it builds the meal view inline and hands grocery
 * products to GroceryPreview. GroceryPreview reads the product's extra info from shared state by
 * id and sends a load message when that info is null. It also keeps a local count, starting at 1,
 * that it passes to onAddToCart. PreviewTexts and the two GroceryItemPreviewContent functions are
 * the pieces both views draw with.
 */
package ui.restaurant_compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.send
import coil.compose.AsyncImage
import core.RestaurantMsg
import functional.State
import model.CartItem
import model.FoodAvailability
import model.SelectableFood
import shared.selectState
import sk.evlenex.bistro.R
import ui.eur
import androidx.compose.ui.res.stringResource

/**
 * One menu row: name, description, price, deposit and thumbnail. The row click goes through
 * FoodImageClickAction, so a meal without a big image goes straight to the cart.
 */
@Composable
fun FoodItem(
    food: SelectableFood,
    cart: List<CartItem>?,
    addToCart: (SelectableFood.Meal) -> Unit,
    showPreview: (SelectableFood) -> Unit,
) {
    // Pieces of this food already in the cart, over all its cart lines.
    val inCart = cart.orEmpty().filter { it.food.id == food.id }.sumOf { it.food.quantity }
    // Only a meal can be unavailable: for a grocery product the safe cast gives null, and null !is
    // NotAvailable is true. Here the flag only greys the name, since the row stays clickable and
    // passes the flag on.
    val available = (food as? SelectableFood.Meal)?.food?.availability !is FoodAvailability.NotAvailable
    // clickable comes before padding, so the 16dp and 10dp margins are part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = FoodImageClickAction(food, showPreview, available, addToCart))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the fixed 64dp thumbnail.
        Column(modifier = Modifier.weight(1f)) {
            // With 2 pieces of Soup in the cart the name reads "2x Soup"; with none it is the bare
            // name.
            Text(
                text = if (inCart > 0) "${inCart}x ${food.name}" else food.name,
                color = colorResource(if (available) R.color.on_surface else R.color.on_surface_lighter),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            if (food.description.isNotBlank()) {
                Text(
                    text = food.description,
                    color = colorResource(R.color.on_surface_lighter),
                    fontSize = 13.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(text = food.price.eur, color = colorResource(R.color.on_surface), fontSize = 14.sp)
                // The old price appears only when one is set, struck through beside the current
                // price.
                food.oldPrice?.let {
                    Text(
                        text = it.eur,
                        color = colorResource(R.color.on_surface_lighter),
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
                // The deposit is a string, shown as the icon followed by the same text.
                food.deposit?.let {
                    DepositIcon(it)
                    Text(text = it, color = colorResource(R.color.on_surface_lighter), fontSize = 12.sp)
                }
            }
        }
        // Without a thumbnail the row has no image, and the text column takes the full width.
        food.imageThumb?.let {
            AsyncImage(
                model = it.url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}

/**
 * Preview dialog of one food. A meal is added once; a grocery product with the chosen count.
 */
@Composable
fun FoodPreview(
    foodItem: SelectableFood,
    onAddToCart: (SelectableFood, Int) -> Unit,
    onCancel: () -> Unit,
) {
    // A tap outside the dialog or the back key dismisses it through onCancel, the same callback
    // the close box uses.
    Dialog(onDismissRequest = onCancel) {
        Surface(shape = RoundedCornerShape(8.dp), color = colorResource(R.color.surface)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Only a meal gets the inline view below, with no counter; a grocery product gets
                // GroceryPreview with its own counter.
                when (foodItem) {
                    is SelectableFood.Meal -> {
                        Box {
                            AsyncImage(
                                model = foodItem.imageBig?.url,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(220.dp)
                            )
                            // clip comes before background so the 40% black backing under the
                            // white label is rounded, and clickable comes before the inner padding
                            // so that padding is part of the tap target.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(8.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color.Black.copy(alpha = 0.4f))
                                    .clickable(onClick = onCancel)
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                            ) {
                                CloseButtonLabel()
                            }
                        }
                        PreviewTexts(foodItem)
                        // remember keyed on onAddToCart keeps one AddOneToCart wrapper across
                        // recompositions and builds a new one only when the callback changes.
                        Button(
                            onClick = AddMealToCart(remember(onAddToCart) { AddOneToCart(onAddToCart) }, foodItem),
                            modifier = Modifier.padding(16.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primary)),
                            content = AddToCartButtonLabel
                        )
                    }

                    is SelectableFood.Grocery -> GroceryPreview(foodItem, onAddToCart, onCancel)
                }
            }
        }
    }
}

/**
 * Shared by the meal dialog and the grocery image view, so both show the name, the optional
 * description and the price in the same order.
 */
@Composable
private fun PreviewTexts(food: SelectableFood) {
    Text(
        text = food.name,
        modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
        color = colorResource(R.color.on_surface),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
    if (food.description.isNotBlank()) {
        Text(
            text = food.description,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(R.color.on_surface_lighter),
            fontSize = 13.sp
        )
    }
    Text(text = food.price.eur, color = colorResource(R.color.on_surface), fontSize = 15.sp)
}

/**
 * The product info is loaded on opening. Until it is there the image view cannot switch to the
 * detail view.
 */
@Composable
private fun GroceryPreview(
    item: SelectableFood.Grocery,
    onAddToCart: (SelectableFood, Int) -> Unit,
    onCancel: () -> Unit,
) {
    // Plain remember keeps the count across recompositions, and a newly opened dialog starts again
    // at 1.
    val count = remember { mutableStateOf(1) }
    val productInfo = selectState(item.id) { it.productAdditionalInfo[item.id] }
    LaunchedEffect(item.id) {
        // Keyed on item.id, the effect runs when the dialog opens and again only if the id
        // changes, not on every recomposition, so the load is not re-sent while waiting.
        if (productInfo == null) send(RestaurantMsg.LoadAdditionalData(item.id))
    }
    // Starts on the image view; GroceryPreviewContentSwitch is handed this holder together with
    // the loaded info.
    val contentState = remember {
        mutableStateOf<GroceryItemPreviewContent>(GroceryItemPreviewContent.InfoWithImage(item.imageBig?.url, item))
    }
    if (productInfo is State.Content) {
        // targetState is the holder's current value, so writing a new value into contentState runs
        // GroceryPreviewTransition between the old and new content.
        AnimatedContent(
            targetState = contentState.value,
            transitionSpec = GroceryPreviewTransition,
            label = "GroceryPreview"
        ) { target ->
            GroceryPreviewContentSwitch(contentState, productInfo, item)(this, target)
        }
    } else {
        GroceryItemPreviewContent_WithImage(GroceryItemPreviewContent.InfoWithImage(item.imageBig?.url, item)) {}
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The count never goes below one.
        TextButton(onClick = DecrementCount(count), enabled = count.value > 1) {
            Text(text = "-", fontSize = 20.sp, color = colorResource(R.color.on_surface))
        }
        Text(text = count.value.toString(), fontSize = 16.sp, color = colorResource(R.color.on_surface))
        TextButton(onClick = IncrementCount(count)) {
            Text(text = "+", fontSize = 20.sp, color = colorResource(R.color.on_surface))
        }
    }
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onCancel) {
            Text(text = stringResource(R.string.button_close), color = colorResource(R.color.on_surface))
        }
        // The lambda reads count.value at tap time, so with the counter at 3 onAddToCart receives
        // 3, not the value at composition.
        Button(
            onClick = { AddGroceryToCart(onAddToCart, item)(count.value) },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primary)),
            content = AddToCartButtonLabel
        )
    }
}

/**
 * Image, name and price of a grocery product; a tap on the image calls onClick.
 */
@Composable
internal fun GroceryItemPreviewContent_WithImage(
    content: GroceryItemPreviewContent.InfoWithImage,
    onClick: () -> Unit,
) = Column(horizontalAlignment = Alignment.CenterHorizontally) {
    // Fit keeps the whole product image visible within the 220dp height, whereas the meal image is
    // cropped to fill it.
    AsyncImage(
        model = content.image,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .clickable(onClick = onClick)
    )
    PreviewTexts(content.item)
}

/**
 * The product info rows, one "label: text" line each.
 */
@Composable
internal fun GroceryItemPreviewContent_InfoDetail(
    content: GroceryItemPreviewContent.InfoDetail,
) = Column(modifier = Modifier.padding(16.dp)) {
    Text(
        text = content.item.name,
        color = colorResource(R.color.on_surface),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
    // A row with label "Weight" and text "500 g" shows as "Weight: 500 g", and an empty list
    // leaves only the name.
    content.info.forEach { row ->
        Text(
            text = "${row.label}: ${row.text}",
            modifier = Modifier.padding(top = 6.dp),
            color = colorResource(R.color.on_surface),
            fontSize = 13.sp
        )
    }
}
