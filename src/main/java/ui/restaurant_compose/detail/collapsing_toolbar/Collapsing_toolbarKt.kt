/*
 * Turns the next-page state of a paged list into at most one trailing lazy-list item. An available
 * page adds an invisible item whose effect starts the page load once it is composed, so loading
 * starts when the user scrolls to the end. An error whose code marks an expired scroll id does the
 * same with the scrollExpired callback. Any other error shows its title and a retry button.
 * Loading adds an empty item, and every other state adds nothing.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import api.ErrorCodes
import api.isErrorCode
import common.getTitle
import gr.NextPage
import sk.evlenex.bistro.R

// Adds the paging row to a lazy list, choosing the item content from the state of the next page.
internal fun LazyListScope.pagingItem(nextPage: NextPage, scrollExpired: () -> Unit) {
    when (nextPage) {
        is NextPage.Available -> {
            item {
                // The Unit key runs the block once each time this item enters composition, not on
                // every recomposition; remember keeps the same block while nextPage is equal.
                LaunchedEffect(
                    key1 = Unit,
                    block = remember(nextPage) {{
                        pagingNextPageLoad(nextPage)
                    }}
                )
            }
        }
        is NextPage.Error -> {
            item {
                // An expired scroll id is handled silently through the caller's callback instead
                // of being shown as a retryable error.
                if (nextPage.e.isErrorCode(ErrorCodes.scrollIdExpired)) {
                    LaunchedEffect(
                        key1 = Unit,
                        block = remember(scrollExpired) {{
                            pagingScrollExpired(scrollExpired)
                        }}
                    )
                } else {
                    Row(
                        Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        val message = nextPage.e.getTitle()
                        // When the error has no title, the row stays empty and no retry button is
                        // offered.
                        if (message != null) {
                            Text(
                                text = message,
                                color = colorResource(id = R.color.on_background_lighter),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            TextButton(
                                onClick = remember(nextPage) {
                                    PagingErrorRetry(nextPage)
                                }
                            ) {
                                Text(
                                    text = stringResource(id = R.string.label_retry),
                                    color = colorResource(id = R.color.on_background_lighter),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }
        is NextPage.Loading -> {
            // Loading still adds an item, so the list keeps a trailing slot.
            item {
            }
        }
        else -> {}
    }
}
