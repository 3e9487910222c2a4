/*
 * Retry handler that sends the retry message held by an errored NextPage.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import app.send
import gr.NextPage

internal class PagingErrorRetry(
    private val nextPage: NextPage,
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless nextPage is NextPage.Error.
        send((nextPage as NextPage.Error).retry)
    }
}
