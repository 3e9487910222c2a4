/*
 * Renders a scrollable, read-only breakdown of a tracked order. The breakdown runs from an
 * order-id header (tapping it copies the id) through payment and state rows, then products,
 * discounts, deposit, extra fees, credits, shipping, wrapping and surcharge, and ends with a bold
 * total. ListPreview reads everything from the TrackedOrder and passes each line to one of two
 * private row builders: ProductItemWithImage for icon-led rows and ProductItemWithCount for rows
 * led by a quantity such as "2x". ListHeader draws the grey section captions. Each of the three
 * builders ends with a Divider, so the rows stack with separators in exactly the order they are
 * called in ListPreview.
 */
package ui.user.orders

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.string
import model.Money
import model.PaymentTypes
import model.TrackedOrder
import model.getImage
import model.toMoneyMinus
import sk.evlenex.bistro.R
import ui.common.Divider
import ui.common.Image
import ui.common.noRippleClickable
import ui.getEur
import ui.user.referral.saveToCliboard

/**
 * The rows appear in a fixed order, and some are conditional. Amounts are turned into strings with
 * getEur before they are passed down, because the row builders only display text.
 */
@Composable
fun ListPreview(orderDetail: TrackedOrder){
    // The click lambda below is not composable, so it cannot call stringResource. It reads strings
    // through this captured context instead.
    val context = LocalContext.current

    // verticalScroll lets a long order scroll inside the full-size column.
    Column(
        Modifier.background(colorResource(R.color.background)).fillMaxSize().verticalScroll(rememberScrollState())
    ){
        // Tapping the header copies orderDetail.orderId to the clipboard under the
        // tracking_order_number label, then confirms with a short toast.
        ListHeader(stringResource(R.string.tracking_order_list_order_id, orderDetail.orderId), onClick = {
            context.saveToCliboard(string(context, R.string.tracking_order_number), orderDetail.orderId)
            Toast.makeText(context, string(context, R.string.tracking_order_number_copied), Toast.LENGTH_SHORT).show()
        })
        // The payment row has no price and is not bold. shouldTint is false so the payment image
        // keeps its own colours. The last argument enlarges the icon from 14dp to 24dp for both
        // GOOGLE_PAY and APPLE_PAY.
        ProductItemWithImage(orderDetail.paymentType.getImage(),orderDetail.paymentName,null,false,false,
            (orderDetail.paymentType == PaymentTypes.GOOGLE_PAY || orderDetail.paymentType == PaymentTypes.APPLE_PAY))
        // The state row has no icon, so the name gets its own 16dp start padding. stateDescription
        // goes in the price slot, so it shows right-aligned in the primary colour.
        ProductItemWithImage(null,stringResource(R.string.tracking_order_list_state),orderDetail.stateDescription,false,false,false)
        ListHeader(stringResource(R.string.tracking_order_list_ordered_products))
        for (product in orderDetail.products) {
            // The product attributes become the grey description line. The note is shown only if
            // it is not blank. Product rows never get the deposit icon.
            ProductItemWithCount(product.quantity.toString(), product.product_name, product.product_attributes,product.note, getEur(product.price), false)
        }
        for (discount in orderDetail.discounts) {
            // Only the exact type "select_gift" gets the gift icon; every other discount type,
            // including unknown ones, uses the discount icon.
            val icon = if (discount.type == "select_gift"){
                R.drawable.ic_cart_gift
            } else {
                R.drawable.ic_cart_discount
            }
            ProductItemWithImage(icon, discount.description, getEur(discount.price))
        }
        // Both conditions are needed. For example, a quantity of 0 with a price set, or a quantity
        // of 3 with a null price, hides the row.
        if (orderDetail.depositQuantity != 0 && orderDetail.depositPrice != null) {
            ProductItemWithCount(orderDetail.depositQuantity.toString(), stringResource(R.string.tracking_order_list_deposit), price = getEur(orderDetail.depositPrice), isDeposit = true)
        }
        for (fee in orderDetail.extraFees) {
            // Each extra fee is shown as a single unit, "1x", with its amount.
            ProductItemWithCount("1", fee.name, price = getEur(fee.amount))
        }
        // The credits row appears only when the credit value is nonzero. The amount is passed
        // through toMoneyMinus before formatting, while the label shows the raw value.
        if(orderDetail.usedCredits.value != 0){
            ProductItemWithImage(R.drawable.ic_cart_discount, stringResource(R.string.tracking_order_list_credits, orderDetail.usedCredits.value.toString()), getEur(orderDetail.usedCredits.toMoneyMinus()))
        }
        // The shipping row is always shown, even for a zero amount. A non-null upstairsDelivery
        // changes only the label; the amount is still orderDetail.shipping.
        ProductItemWithImage(
            R.drawable.ic_cart_delivery,
            stringResource(
                if(orderDetail.upstairsDelivery != null)
                    R.string.tracking_order_upstairs_delivery
                else
                    R.string.tracking_order_list_shipping
            ),
            getEur(orderDetail.shipping)
        )
        // The wrapping row is hidden only when the amount equals Money("0") under Money's own
        // equality; any other value shows it.
        if(orderDetail.wrapping != Money("0")){
            ProductItemWithImage(R.drawable.ic_cart_fee,stringResource(R.string.tracking_order_list_wrapping), getEur(orderDetail.wrapping))
        }
        // The surcharge row follows the same zero check as wrapping.
        if(orderDetail.surcharge != Money("0")){
            ProductItemWithImage(R.drawable.ic_cart,stringResource(R.string.tracking_order_list_surcharge), getEur(orderDetail.surcharge))
        }
        // The total is the only row besides payment and state passed explicitly as bold (the
        // fourth argument), and it keeps the default icon tint.
        ProductItemWithImage(
            R.drawable.ic_order_price,
            stringResource(R.string.tracking_order_list_total),
            getEur(orderDetail.price),
            true
        )
    }
}

@Composable
private fun ListHeader(text : String, onClick: (() -> Unit)? = null) {
      Column(
        modifier = Modifier
            .background(colorResource(R.color.background))
    ) {
        Row(
            modifier = Modifier
                .then(if (onClick != null) Modifier.noRippleClickable(onClick) else Modifier)
                .height(42.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
                Text(
                    text = text,
                    fontSize = 12.sp,
                    color = colorResource(R.color.on_background_lighter),
                )
            }
            Divider()
    }
}


@Composable
private fun ProductItemWithImage(image: Int? = null,name:  String,price: String? = null,isBold: Boolean = false,shouldTint: Boolean = true,isGooglePay: Boolean = false){
    Column(Modifier) {
        Row(
            Modifier
                .background(colorResource(R.color.surface))
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            // Without an image the 48dp icon column is left out entirely, and the name's start
            // padding below replaces it.
            if (image != null) {
                Box(
                    Modifier.width(48.dp),
                    contentAlignment = Alignment.Center

                ){
                    Image(
                        image,
                        Modifier
                            .padding(top = 2.dp)
                            .size(if (!isGooglePay) 14.dp else 24.dp),
                        colorFilter = if (shouldTint) ColorFilter.tint(colorResource(R.color.on_surface)) else null
                    )
                }
            }
            Column(
                Modifier
                    .weight(1f)
                    .then(if (image == null) Modifier.padding(start = 16.dp) else Modifier)
                    .then(if (price == null) Modifier.padding(end = 16.dp) else Modifier)
            ) {
                Text(
                    text = name,
                    fontSize = 13.sp,
                    fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                    color = colorResource(R.color.on_surface),
                )
            }
            if (price != null){
                Text(
                    price, modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Top),
                    fontSize = 13.sp, fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                    color = colorResource(R.color.primary)
                )
            }
        }
        Divider()
    }
}

@Composable
private fun ProductItemWithCount(count: String, name:  String, description:  String = "", note:  String = "", price: String , isDeposit: Boolean = false) {
    Column(Modifier) {
        Row(
            Modifier
                .background(colorResource(R.color.surface))
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            Box(
                Modifier
                    .width(48.dp)
                    .align(Alignment.Top),
                contentAlignment = Alignment.TopCenter
            ) {
                Text(
                    text = "${count}x",
                    fontSize = 13.sp
                )
            }
            Column(Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = name,
                        fontSize = 13.sp,
                    )
                    if (isDeposit) {
                        // weight(1f) gives the deposit icon the rest of the name row, and TopStart
                        // keeps it just after the name.
                        Box(Modifier.padding(start = 6.dp).weight(1f), contentAlignment = Alignment.TopStart) {
                            Image(R.drawable.ic_deposit, colorFilter = ColorFilter.tint(colorResource(R.color.on_surface)))
                        }
                    }

                }
                // isNotBlank skips both empty and whitespace-only descriptions.
                if (description.isNotBlank()){
                    Text(
                        text = description,
                        modifier = Modifier.padding(top = 2.dp),
                        fontSize = 11.sp,
                        color = colorResource(R.color.on_background_lighter),
                        style = LocalTextStyle.current.copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                }
                if (note.isNotBlank()){
                    Text(
                        text = stringResource(R.string.tracking_order_list_note) + " " + note,
                        fontSize = 11.sp,
                        color = colorResource(R.color.on_background_lighter),
                        style = LocalTextStyle.current.copy(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                }
            }
            Text(
                price, modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Top),
                fontSize = 13.sp,
                color = colorResource(R.color.primary)
            )
        }
        Divider()
    }
}
