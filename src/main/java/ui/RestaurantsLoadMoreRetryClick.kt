/*
 * On click, resends the retry message held by an errored next-page state.
 */
package ui

import android.view.View
import app.send
import gr.NextPage

class RestaurantsLoadMoreRetryClick(private val nextPage: NextPage) : (View) -> Unit {
    /**
     * nextPage must be NextPage.Error, otherwise this cast throws.
     */
    override fun invoke(it: View) = send((nextPage as NextPage.Error).retry)
}
