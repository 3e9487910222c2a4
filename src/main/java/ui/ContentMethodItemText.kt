/*
 * Renders the text column for one payment option inside a row by handing the content to the
 * matching method on the shared PaymentErrorChangeMethod. The option's own type is compared with
 * the current selection to tell that method whether this entry is selected. Every branch passes
 * true as its last argument.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import model.CheckoutPaymentType
import model.Order
import sk.evlenex.bistro.R

internal class ContentMethodItemText(
    private val type: CheckoutPaymentType,
    private val method: PaymentErrorChangeMethod,
    private val selectedMethod: MutableState<CheckoutPaymentType>,
    private val order: Order
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The body1 text style and the surface background apply to whatever the delegated method
        // draws inside this column.
        ProvideTextStyle(MaterialTheme.typography.body1) {
            Column(
                modifier = Modifier.background(colorResource(R.color.surface)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selection is decided by equality with selectedMethod.value, so it follows
                // CheckoutPaymentType's equals; ComfortPay also hands over its card, and any
                // subtype not listed leaves the column empty.
                when (type) {
                    is CheckoutPaymentType.Card ->
                        method.paymentCard(
                            selectedMethod.value == type,
                            true
                        )
                    is CheckoutPaymentType.Cash ->
                        method.paymentCash(
                            order,
                            selectedMethod.value == type,
                            true
                        )
                    is CheckoutPaymentType.ComfortPay ->
                        method.paymentComfortCard(
                            type.card,
                            selectedMethod.value == type,
                            true
                        )
                    is CheckoutPaymentType.GooglePay ->
                        method.paymentGooglePay(
                            selectedMethod.value == type,
                            true
                        )
                    else -> {}
                }
            }
        }
    }
}
