/*
 * Turns the current RestaurantDetailDialog value held in a MutableState into a Compose dialog on
 * the restaurant detail screen. DialogLogic branches on the dialog's subtype. Most branches build
 * a RstDetailDialogBundle, either inline or through the bundle helpers at the end, and hand it to
 * RstDetailDialog together with click callbacks. Those callbacks send cart, order or restaurant
 * messages and then set the state to null, and that removal on the next recomposition is what
 * closes the dialog. The food preview and compensation branches skip the bundle and render their
 * own content. The caller must hold the MutableState across recompositions so that clearing it
 * actually hides the dialog.
 */
package ui.restaurant_compose.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.send
import app.toJson

import core.CartMsg
import core.OrderMsg
import core.RestaurantMsg

import model.MerchandiseType
import model.RestaurantId
import model.RestaurantLocality
import model.SelectableFood
import model.asFood

import sk.evlenex.bistro.R

import ui.refreshMainScreen
import ui.startHomeActivityClear
import ui.startUserSuggestion
import ui.UserSuggestionOpener
import ui.common.BImage
import ui.common.dialogButton
import ui.restaurant_compose.FoodPreview
import ui.restaurant_compose.RestaurantDetailDialog
import ui.user.orders.DiscountCoupon

/**
 * Emits at most one dialog per composition, chosen by the runtime type of dialog.value; when the
 * value is null or matches no branch, nothing is drawn. id and locality are used only for the
 * restaurant reload and food selection. merchandiseType only switches between restaurant and shop
 * wording.
 */
@Composable
fun DialogLogic(
    dialog: MutableState<RestaurantDetailDialog?>,
    id: RestaurantId,
    locality: RestaurantLocality,
    merchandiseType: MerchandiseType,
) {
    // Read during composition because the click lambdas below run outside composition, where
    // LocalContext cannot be accessed.
    val context = LocalContext.current
    // Copied into a local val so that the `is` checks smart-cast it in each branch; dialog.value
    // is a mutable property and would not smart-cast.
    val dialogData = dialog.value
    when {
        dialogData is RestaurantDetailDialog.PreorderDialog -> {
            // This is sent from the composable body rather than from a callback, so it is sent
            // again every time this branch recomposes.
            send(RestaurantMsg.PreorderDialogSeen(id.id))
            // Declining the preorder finishes the hosting activity, which is assumed to be an
            // AppCompatActivity. Accepting only hides the dialog so browsing continues.
            RstDetailDialog(
                bundle = PreorderRstDialogBundle(dialogData.openFrom, merchandiseType),
                onNegative = {
                    (context as AppCompatActivity).finish()
                    dialog.value = null
                },
                onPositive = { dialog.value = null }
            )
        }
        // This dialog has a single positive button, and confirming drops whatever food is
        // currently selected.
        dialogData is RestaurantDetailDialog.ClosedRestaurantDialog -> {
            RstDetailDialog(
                bundle = ClosedRstDialogBundle(merchandiseType),
                onPositive = {
                    send(CartMsg.ClearSelectedFood)
                    dialog.value = null
                }
            )
        }
        // Confirming clears the selection, reloads this restaurant for the same locality, reloads
        // the cart and refreshes the main screen, so both screens pick up current product data.
        dialogData is RestaurantDetailDialog.InvalidProductDialog -> {
            RstDetailDialog(
                bundle = RstDetailDialogBundle(
                    title = dialogData.title,
                    message = dialogData.message,
                    positiveBtnText = stringResource(R.string.restaurant_detail_error_positive)
                ),
                onPositive = {
                    send(CartMsg.ClearSelectedFood)
                    send(RestaurantMsg.LoadRestaurant(id, locality))
                    send(CartMsg.ClearSelectedFood)
                    send(CartMsg.LoadCart)
                    refreshMainScreen()
                    dialog.value = null
                }
            )
        }
        // Confirming removes the pending order and the selection, then leaves for home through
        // startHomeActivityClear.
        dialogData is RestaurantDetailDialog.ClosedErrorDialog -> {
            RstDetailDialog(
                bundle = RstDetailDialogBundle(
                    title = dialogData.title,
                    message = dialogData.message,
                    positiveBtnText = stringResource(R.string.restaurant_detail_error_closed_positive)
                ),
                onPositive = {
                    send(OrderMsg.RemoveOrder)
                    send(CartMsg.ClearSelectedFood)
                    context.startHomeActivityClear()
                    dialog.value = null
                }
            )
        }
        // The dialog data itself is serialized with toJson and becomes the error of a Bug
        // suggestion, so the report screen receives the failure details; additionalInfo is left
        // null.
        dialogData is RestaurantDetailDialog.UnexpectedErrorDialog -> {
            RstDetailDialog(
                bundle = UnexpectedErrorBundle(),
                onPositive = {
                    context.startUserSuggestion(
                        opener = UserSuggestionOpener.Bug(
                            error = dialogData.toJson(),
                            additionalInfo = null
                        )
                    )
                    dialog.value = null
                }
            )
        }
        // This dialog is informational only: delayText is shown as the message with no title, and
        // confirming just closes it.
        dialogData is RestaurantDetailDialog.RestaurantDelayDialog -> {
            RstDetailDialog(
                bundle = RstDetailDialogBundle(
                    iconRes = R.drawable.img_temporary_delay,
                    message = dialogData.delayText,
                    positiveBtnText = stringResource(R.string.restaurant_delay_positive)
                ),
                onPositive = {
                    dialog.value = null
                }
            )
        }
        // The text from dialogData.message is substituted into a format string. Restaurant uses
        // the food wording, and every other merchandise type uses the product wording.
        dialogData is RestaurantDetailDialog.FoodNotAvailableDialog -> {
            val message = when (merchandiseType) {
                MerchandiseType.Restaurant -> {
                    stringResource(
                        R.string.empty_food_unavailable,
                        dialogData.message
                    )
                }
                else -> {
                    stringResource(R.string.empty_product_unavailable, dialogData.message)
                }
            }
            // The formatted text is passed as the title rather than the message, so it renders
            // bold at 18sp and is cut after three lines.
            RstDetailDialog(
                bundle = RstDetailDialogBundle(
                    iconRes = R.drawable.img_closed_restaurant,
                    title = message,
                    positiveBtnText = stringResource(R.string.restaurant_food_not_available_positive)
                ),
                onPositive = {
                    send(CartMsg.ClearSelectedFood)
                    dialog.value = null
                }
            )
        }
        // Both callbacks close the preview. Adding also dispatches a SelectFood for the order
        // restaurant, shaped by the item's kind.
        dialogData is RestaurantDetailDialog.FoodItemPreview -> {
            FoodPreview(
                foodItem = dialogData.foodItem,
                onAddToCart = { foodItem, count ->
                    when (foodItem) {
                        is SelectableFood.Grocery -> {
                            // A grocery product is converted into a food item bound to the order
                            // restaurant and carries the count chosen in the preview as amount.
                            send(
                                CartMsg.SelectFood(
                                    restaurant = dialogData.orderRestaurant,
                                    item = foodItem.product.asFood(dialogData.orderRestaurant),
                                    locality = locality,
                                    amount = count
                                )
                            )
                        }
                        is SelectableFood.Meal -> {
                            // For meals no amount is passed, so SelectFood's own default applies
                            // instead of the preview count.
                            send(
                                CartMsg.SelectFood(
                                    restaurant = dialogData.orderRestaurant,
                                    item = foodItem.food,
                                    locality = locality
                                )
                            )
                        }
                    }
                    dialog.value = null
                },
                onCancel = {
                    dialog.value = null
                }
            )
        }
        // Unlike the bundle dialogs, this one closes on back press or an outside tap; both paths
        // and the coupon's own dismiss clear the state.
        dialogData is RestaurantDetailDialog.CompensationDialog -> {
            Dialog(
                onDismissRequest = { dialog.value = null },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                DiscountCoupon(
                    code = dialogData.compensation.code,
                    title = dialogData.compensation.title,
                    text = dialogData.compensation.text,
                    conditions = dialogData.compensation.conditions,
                    dismissDialog = { dialog.value = null }
                )
            }
        }
    }
}

/**
 * Renders any bundle as a modal card in which the icon, title, message and each button appear only
 * when their field is non-null. The card cannot be dismissed by the system, so it closes only when
 * a button callback clears the caller's state. onNegative and onPositive default to no-ops.
 */
@Composable
fun RstDetailDialog(
    bundle: RstDetailDialogBundle,
    onNegative: () -> Unit = {},
    onPositive: () -> Unit = {},
) {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The dismiss request is ignored and back and outside-tap dismissal are turned off, so the
        // user has to press one of the buttons.
        Dialog(
            onDismissRequest = { /* not cancelable */ },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // IntrinsicSize.Min sizes the card to its content, so the Column's fillMaxSize fills
            // that height rather than the whole dialog window.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(colorResource(id = R.color.surface)),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // iconRes is a drawable resource id; the icon gets 24dp of top padding.
                    if (bundle.iconRes != null) {
                        BImage(
                            modifier = Modifier.padding(top = 24.dp),
                            painter = painterResource(id = bundle.iconRes)
                        )
                    }
                    // This adds 24dp of space below the icon, or at the top of the card when there
                    // is no icon.
                    Spacer(modifier = Modifier.padding(top = 24.dp))
                    if (bundle.title != null) {
                        Text(
                            text = bundle.title,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .padding(bottom = 8.dp),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }
                    // The message is smaller and not bold, and allows up to 12 lines before the
                    // ellipsis, compared with 3 for the title.
                    if (bundle.message != null) {
                        Text(
                            text = bundle.message,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .padding(bottom = 8.dp),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 12,
                        )
                    }
                    // The row is laid out only when at least one label is set. Arrangement.End
                    // pushes the buttons to the right edge, with the negative button before the
                    // positive one.
                    if (bundle.negativeBtnText != null || bundle.positiveBtnText != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 12.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            if (bundle.negativeBtnText != null) {
                                dialogButton(
                                    text = bundle.negativeBtnText,
                                    onClicked = { onNegative() }
                                )
                            }
                            if (bundle.positiveBtnText != null) {
                                // The 8dp gap is placed only before the positive button, so it
                                // separates the two buttons when both exist and is harmless when
                                // only the positive one is shown.
                                Spacer(modifier = Modifier.width(8.dp))
                                dialogButton(
                                    text = bundle.positiveBtnText,
                                    onClicked = { onPositive() }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the closed-store bundle: the closed icon, a title worded for restaurant or shop, a single
 * positive button and no message.
 */
@Composable
fun ClosedRstDialogBundle(merchandiseType: MerchandiseType): RstDetailDialogBundle {
    return RstDetailDialogBundle(
        iconRes = R.drawable.img_closed_restaurant,
        title = when (merchandiseType) {
            MerchandiseType.Restaurant -> {
                stringResource(R.string.order_closed_restaurant)
            }
            else -> {
                stringResource(R.string.order_closed_shop)
            }
        },
        positiveBtnText = stringResource(R.string.closed_restaurant_dialog_positive)
    )
}

/**
 * openInfo is inserted into the message format string. This is the only bundle built in this file
 * with a negative label, so it is the only one that shows two buttons.
 */
@Composable
fun PreorderRstDialogBundle(openInfo: String, merchandiseType: MerchandiseType): RstDetailDialogBundle {
    return RstDetailDialogBundle(
        title = when (merchandiseType) {
            MerchandiseType.Restaurant -> stringResource(R.string.preorder_title)
            else -> stringResource(R.string.preorder_title_shop)
        },
        message = when (merchandiseType) {
            MerchandiseType.Restaurant -> stringResource(R.string.preorder_text, openInfo)
            else -> stringResource(R.string.preorder_text_shop, openInfo)
        },
        negativeBtnText = stringResource(R.string.preorder_cancel),
        positiveBtnText = stringResource(R.string.preorder_confirm)
    )
}

/**
 * Built from fixed resources with no parameters. Its positive button is the one that DialogLogic
 * wires to opening the bug suggestion.
 */
@Composable
fun UnexpectedErrorBundle(): RstDetailDialogBundle {
    return RstDetailDialogBundle(
        iconRes = R.drawable.img_mobile_warning,
        title = stringResource(R.string.error_dialog_unexpected_title),
        message = stringResource(R.string.error_dialog_unexpected_desc),
        positiveBtnText = stringResource(R.string.error_dialog_unexpected_positive)
    )
}
