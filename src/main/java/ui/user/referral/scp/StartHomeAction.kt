/*
 * Click handler that takes the given context to the home screen.
 */
package ui.user.referral.scp

import android.content.Context
import ui.startHomeOnPosition

internal class StartHomeAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        context.startHomeOnPosition()
    }
}
