/*
 * Builds a one-item list holding a load-more row whose look follows the NextPage state: a spinner
 * while loading, a message with a retry button on error, and nothing when there is no next page.
 * Binding the row in the Available state sends its load action, so the next page is requested as
 * soon as the row is bound.
 */
package ui.common

import androidx.viewbinding.ViewBinding
import app.send
import common.ListItemVB
import common.context
import common.debounceClick
import common.getMessage
import common.invisibleIf
import common.item
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.visibleIf
import gr.NextPage
import sk.evlenex.bistro.databinding.LoadMoreItemBinding

fun loadMoreItem(next: NextPage): List<ListItemVB> {
    return listOf(
        item(LoadMoreItemBinding::inflate) {
            progress.visibleIf(next is NextPage.Loading)
            failure.invisibleIf(next !is NextPage.Error)
            root.visibleIf(next !is NextPage.None)

            when (next) {
                is NextPage.Available -> send(next.load)
                is NextPage.Error -> {
                    desc.text = getMessage(next.e, context)
                    retry.debounceClick { send(next.retry) }
                    if (next.e.shouldShowUnExceptedDialog()) next.e.showUnExceptedDialog(
                        context,
                    )
                }
                else -> Unit
            }
        },
    )
}
