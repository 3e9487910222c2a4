/*
 * Adapts atoms for their consumers. map derives a view that drops repeated values by hash, and the
 * update helpers turn setters or plain values into unconditional MutableAtom.update calls. asState
 * and flow bridge watch into Compose state and coroutine flows.
 */
package shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import app.AppState
import app.state
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import zoom.Setter
import zoom.rem

fun <A, B> Atom<A>.map(transform: (A) -> B): Atom<B> =
    object : Atom<B> {

        override fun value(): B =
            this@map.value().let(transform)

        override fun watch(
            listener: (B) -> Unit
        ): () -> Unit {
            // Changes are detected by hashCode alone, so different values with equal hashes are
            // never delivered; null and a throwing hashCode both count as 0.
            var previousHash: Int? = null
            return this@map.watch {
                val b = transform(it)
                val hash =
                    try {
                        b?.hashCode() ?: 0
                    } catch (t: Throwable) {
                        0
                    }
                if (previousHash != hash) {
                    previousHash = hash
                    listener(b)
                }
            }
        }

    }

fun <S, V> MutableAtom<S>.update(setter: Setter<S, V>, value: V, onlyIf: (S) -> Boolean = { true }) =
    update(rem(setter, value), onlyIf)

fun <A> MutableAtom<A>.updateFlow(change: (A) -> A) =
    update(change) { true }

fun <A> MutableAtom<A>.updateFlowValue(value: A) =
    update({ value }) { true }

@Composable
fun <V> selectState(query: (AppState) -> V): V =
    remember { state.map(query) }.asState().value

@Composable
fun <V> selectState(key: Any?, query: (AppState) -> V): V =
    remember(key) { state.map(query) }.asState().value

@Composable
private fun <A> Atom<A>.asState(): State<A> {
    // neverEqualPolicy makes every value delivered by watch trigger recomposition, even if it
    // equals the current one.
    val state = remember { mutableStateOf(value(), neverEqualPolicy()) }
    DisposableEffect(this) {
        val stopWatching = watch { state.value = it }
        onDispose { stopWatching() }
    }
    return state
}

val <A> Atom<A>.flow: Flow<A>
    get() = callbackFlow {
        // trySend never suspends, so a value the channel cannot accept is dropped rather than
        // blocking the watcher.
        val unsubscribe =
            watch { trySend(it) }
        awaitClose { unsubscribe() }
    }

// The same flow in getter form: atom.getFlow().
@JvmName("flowOf")
fun <A> Atom<A>.getFlow(): Flow<A> = flow
