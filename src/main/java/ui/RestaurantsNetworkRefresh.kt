/*
 * On network connection, refreshes the main screen, passing true.
 */
package ui

import common.NetworkConnected

internal object RestaurantsNetworkRefresh : (NetworkConnected) -> Unit {
    override fun invoke(it: NetworkConnected) {
        refreshMainScreen(true)
    }
}
