/*
 * Configuration hook for a RestoreGridLayoutManager, and invoking it leaves the manager unchanged.
 */
package ui

import common.RestoreGridLayoutManager

object GridLayoutManagerConfig : (RestoreGridLayoutManager) -> Unit {
    override fun invoke(manager: RestoreGridLayoutManager) {
    }
}
