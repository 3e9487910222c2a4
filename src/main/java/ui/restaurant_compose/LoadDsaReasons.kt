/*
 * Dispatches Msg.LoadDsaReasons for the given reference type through send.
 */
package ui.restaurant_compose

import app.send
import core.Msg
import core.model.DsaRefType

internal fun loadDsaReasons(refType: DsaRefType) {
    send(Msg.LoadDsaReasons(refType))
}
