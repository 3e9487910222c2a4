/*
 * Message wrapping an AppState transform that loop passes straight to emitState.
 */
package gr

import app.AppState

class ChangeState(val action: (AppState) -> AppState) : BaseMsg
