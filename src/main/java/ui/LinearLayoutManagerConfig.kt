/*
 * Configuration hook for a RestoreLinearLayoutManager, and invoking it leaves the manager
 * unchanged.
 */
package ui

import common.RestoreLinearLayoutManager

object LinearLayoutManagerConfig : (RestoreLinearLayoutManager) -> Unit {
    override fun invoke(manager: RestoreLinearLayoutManager) {
    }
}
