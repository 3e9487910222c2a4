/*
 * Suspend callback taking a CoroutineScope that requests focus on the requester it was built with.
 */
package ui.about.removeInformation

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class RequestFocusAction(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
