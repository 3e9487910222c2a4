/*
 * Drains the message channel in arrival order on one dedicated thread, handling ChangeState and
 * Resume inline and starting each other message's update in its own coroutine.
 */
package gr

import app.AppState
import app.log

import java.util.concurrent.Executors

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import shared.MutableAtom

fun loop(
    output: MutableAtom<AppState>,
    messages: Channel<BaseMsg>,
    update: suspend StateHolder.(msg: BaseMsg) -> Unit
) {
    val holder = StateHolder(output)
    GlobalScope.launch(Executors.newSingleThreadExecutor().asCoroutineDispatcher()) {
        messages.consumeEach { msg ->
            msg.log("MSG:")
            // ChangeState and Resume run inline in queue order; other updates run concurrently
            // under a fresh SupervisorJob, so a failing update does not cancel the consuming loop.
            when (msg) {
                is ChangeState -> holder.emitState(msg.action)
                is Resume -> msg.execute()
                else -> launch(SupervisorJob()) { holder.update(msg) }
            }
        }
    }
}
