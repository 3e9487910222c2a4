package ui

import android.content.DialogInterface
import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.activity
import model.Order
import ui.common.reCaptcha

internal class ReCaptchaSubmitAction(
    private val layout: CoordinatorLayout,
    private val updatedOrder: Order
) : ((DialogInterface) -> Unit) {
    /**
     * Verifies with reCaptcha under the "app/checkout/submit" action, then submits with the card
     * saved.
     */
    override fun invoke(it: DialogInterface) {
        layout.activity.reCaptcha(
            "app/checkout/submit",
            CardSubmitWithSave(
                updatedOrder
            ), ReCaptchaErrorHandler(layout)
        )
    }

}
