/*
 * Shows a full-screen loading spinner while an order is being processed and closes itself once the
 * order leaves an in-progress state. onCreate first loads an animated drawable into the Fresco
 * view. Then, inside a scope attached to the content view, it makes the parent view visible and
 * binds the state of the non-null order flow. Each emitted state is matched: the five sending or
 * payment-in-progress states do nothing, and every other state calls die. die hides the parent
 * view and finishes without a transition animation. Back presses do nothing, so the user cannot
 * leave mid-order.
 */
package ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.S
import app.flow
import app.notNull
import app.order
import app.seal
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import common.attachedScope
import common.bind
import common.gone
import common.visible
import kotlinx.coroutines.flow.map
import model.OrderState
import sk.evlenex.bistro.R

class OrderProgressActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_loading)
        ((findViewById<View>(R.id.progress_gif) as SimpleDraweeView?)?.apply {
            controller = Fresco.newDraweeControllerBuilder().apply {

                // The android.resource URI, built from the package name and drawable id, lets
                // Fresco load the bundled animation like any other image.
                setUri(Uri.parse("android.resource://${packageName}/${R.drawable.spinner_colors}"))
                setAutoPlayAnimations(true)
            }.build()
        })
        findViewById<View>(android.R.id.content).attachedScope {
            findViewById<View>(R.id.parent)?.visible()
            bind(
                this@OrderProgressActivity,
                S.order.flow.notNull.map { it.state }
            ) {
                // States that are still in progress keep this screen open
                when (it) {
                    is OrderState.SendingOrder -> {}
                    is OrderState.SendingCode -> {}
                    is OrderState.MenimTypPlatby -> {}
                    is OrderState.PytamSms -> {}
                    is OrderState.PosielamPlatbu -> {}
                    is OrderState.ZistujemGooglePayToken -> die()
                    is OrderState.ChodPlatitDoWebu -> die()
                    is OrderState.ChodPlatitOverit3DS -> die()
                    is OrderState.PlatbaError -> die()
                    is OrderState.VerifyFailed -> die()
                    is OrderState.SendingOrderError -> die()
                    is OrderState.ObjednavkaHotova -> die()
                    is OrderState.NicSaNedeje -> die()
                    is OrderState.SmsError -> die()
                    is OrderState.VerifyCardPayment -> die()
                    is OrderState.ValidneCislo -> die()
                    is OrderState.InvalidCode -> die()
                    is OrderState.NeovereneCislo -> die()
                }.seal
            }
        }
    }

    /**
     * The empty override never calls super, so the back button cannot close this screen while the
     * order is in progress.
     */
    override fun onBackPressed() {
    }

    fun die() {

        // Passing zero for both animations makes the screen vanish instantly instead of sliding
        // out.
        overridePendingTransition(0, 0)
        findViewById<View>(R.id.parent)?.gone()

        finish()
    }
}
