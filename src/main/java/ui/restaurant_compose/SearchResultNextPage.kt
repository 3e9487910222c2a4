/*
 * Composes a lazy-list item that sends the load message when the next page is Available. Error,
 * Loading, None and null do nothing.
 */
package ui.restaurant_compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.send
import gr.NextPage

internal class SearchResultNextPage(private val nextPage: NextPage?) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The send runs in the composable body, so it runs again on each recomposition of this
        // item while the state stays Available.
        when (nextPage) {
            is NextPage.Available -> send(nextPage.load)
            is NextPage.Error -> Unit
            NextPage.Loading -> Unit
            NextPage.None -> Unit
            null -> Unit
        }
    }
}
