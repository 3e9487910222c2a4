/*
 * Dispatches Msg.ClearDsaReportState through send and returns whatever send returns.
 */
package ui.restaurant_compose

import app.send
import core.Msg

internal fun clearDsaReportState() = send(Msg.ClearDsaReportState)
