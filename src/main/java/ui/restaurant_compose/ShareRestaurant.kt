/*
 * A no-argument callback that shares the restaurant's link, and does nothing when shareLink is
 * null.
 */
package ui.restaurant_compose

import android.content.Context
import common.share
import model.Restaurant

class ShareRestaurant(
    private val rst: Restaurant,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        rst.shareLink?.let { link ->
            context.share(link)
        }
    }
}
