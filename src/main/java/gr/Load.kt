/*
 * Loads one AppState slot through an Optional. An empty or failed slot shows Loading and then the
 * result. Existing content stays visible with an update-running flag until the refresh lands. The
 * Optional extensions build the state transforms that are passed to emitState.
 */
package gr

import api.BistroError

import app.AppState

import functional.Result
import functional.State
import functional.Update
import functional.contentState
import functional.toState
import functional.toUpdate

import zoom.Optional
import zoom.modify
import zoom.rem

suspend fun <A> StateHolder.loadOrUpdate(
    optional: Optional<AppState, State<BistroError, A>>,
    http: suspend () -> Result<out BistroError, out A>
) {
    // A null or Failure slot starts a fresh load; Loading is left alone because a first load is
    // already in progress.
    when (val current = optional.get(state())) {
        is State.Failure, null -> {
            emitState(optional.loading())
            val loaded: Result<BistroError, A> = http()
            emitState(optional.result(loaded))
        }
        is State.Content -> {
            // Skip when an update is already in flight
            if (current.update !is Update.Running) {
                // Marking Running before the request lets a concurrent call see it and skip a
                // duplicate request.
                emitState(optional.updateRunning())
                val loaded: Result<BistroError, A> = http()
                emitState(optional.updateResult(loaded))
            }
        }
        is State.Loading -> Unit
    }
}

/**
 * The same load called with the holder as first argument: loadOrUpdate(holder, optional) { ... }.
 */
@JvmName("loadOrUpdateWith")
suspend fun <A> loadOrUpdate(
    holder: StateHolder,
    optional: Optional<AppState, State<BistroError, A>>,
    http: suspend () -> Result<out BistroError, out A>
) = holder.loadOrUpdate(optional, http)

fun <A> Optional<AppState, State<BistroError, A>>.loading() = rem(this, State.Loading)

fun <A> Optional<AppState, State<BistroError, A>>.result(result: Result<BistroError, A>) =
    rem(this, result.toState())

fun <A> Optional<AppState, State<BistroError, A>>.updateRunning() =
    modify(contentState) { it.copy(update = Update.Running) }

fun <A> Optional<AppState, State<BistroError, A>>.updateResult(result: Result<BistroError, A>) =
    modify(contentState) { c ->
        val update = result.toUpdate()
        // On failure the old content is kept and only the update field records the error, so a
        // failed refresh of a loaded list still shows that list.
        val new = when (result) {
            is Result.Failure -> c.value
            is Result.Success -> result.value
        }
        c.copy(update = update, value = new)
    }
