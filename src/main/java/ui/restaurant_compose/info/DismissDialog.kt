/*
 * Callback object that dismisses whatever dialog interface it receives.
 */
package ui.restaurant_compose.info

import android.content.DialogInterface

internal object DismissDialog : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
            it.dismiss()
    }
}
