/*
 * Sends the load message of an available NextPage; other variants fail the cast.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import app.send
import gr.NextPage

internal suspend fun pagingNextPageLoad(nextPage: NextPage) {
    send((nextPage as NextPage.Available).load)
}
