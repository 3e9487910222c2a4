/*
 * Builds the payment-method dropdown for a payment error screen. It lists saved ComfortPay cards,
 * a new card, and then cash and Google Pay when the restaurant allows them. The menu opens and
 * closes through the shared expanded state. Dismissing it runs ContentCloseDropdownAction, picking
 * a row runs ContentSelectTypeAction with that row's type, and ContentMethodItemText draws each
 * row from the same selected-method state.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import sk.evlenex.bistro.R

import model.CheckoutPaymentType
import model.Order

import ui.common.Divider

class MethodDropdownContent(
    private val order: Order,
    private val expanded: MutableState<Boolean>,
    private val selectedMethod: MutableState<CheckoutPaymentType>,
    private val method: PaymentErrorChangeMethod,
) {

    @Composable
    fun BoxWithConstraintsScope.Content() {
        // Saved ComfortPay cards first, then a new card, then cash and Google Pay if the restaurant allows them
        val types = order.paymentCards.paymentCards.map { CheckoutPaymentType.ComfortPay(it) } +
                CheckoutPaymentType.Card(false) +
                (if (order.restaurant.hasCashPayment) listOf(CheckoutPaymentType.Cash) else emptyList()) +
                (if (order.restaurant.hasGooglePay) listOf(CheckoutPaymentType.GooglePay(null, true)) else emptyList())
        // The list is never empty, because Card(false) is always added. For example, two saved
        // cards plus cash give four rows.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember(expanded) { ContentCloseDropdownAction(expanded) },
            modifier = Modifier
                .requiredWidth(maxWidth - 8.dp)
                .background(colorResource(R.color.surface)),
            offset = DpOffset(4.dp, 0.dp)
        ) {
            types.forEachIndexed { i, type ->
                if (i != 0) {
                    Divider()
                }
                DropdownMenuItem(
                    onClick = remember(expanded, selectedMethod, type) { ContentSelectTypeAction(expanded, selectedMethod, type) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.surface)),
                contentPadding = PaddingValues()) {
                    // The item text object is built and then invoked with the row scope of
                    // DropdownMenuItem as its receiver.
                    ContentMethodItemText(type, method, selectedMethod, order)(this)
                }
            }
        }
    }

}
