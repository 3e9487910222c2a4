/*
 * Binds values from flows, or from getters and optics on AppState, to views by collecting them in
 * coroutines that live only while the view is attached to a window. Each bind variant ends in
 * attachedScope, which launches at once if the view is attached and otherwise waits for an attach
 * event. Every launch gets a fresh scope from View.scope, running on the main dispatcher,
 * cancelled at the next detach, with exceptions swallowed. The latest helpers combine several
 * sources into pairs or triples, and by follows one map entry for a changing key.
 */
package common

import android.view.View
import androidx.viewbinding.ViewBinding
import api.BistroError
import app.AppState
import app.flow
import functional.State
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import zoom.Optional

// so just ignore all exceptions
private val ignoreExceptions = CoroutineExceptionHandler { _, _ -> }

/**
 * Collection runs in a coroutine tied to the view, so action stops being called after the view
 * detaches.
 */
fun <A> View.bind(flow: Flow<A>, action: (A) -> Unit) = attachedScope { flow.collect { action(it) } }
fun <A> View.bind(getter: (AppState) -> A, action: (A) -> Unit) = bind(getter.flow, action)
/**
 * The action takes a nullable value because the optic's get can yield null.
 */
fun <A> View.bind(optic: Optional<AppState, A>, action: (A?) -> Unit) = bind(optic.get.flow, action)

/**
 * The JVM name keeps this from clashing with the extension above, which compiles to the same
 * static signature.
 */
@JvmName("bindView")
fun <A> bind(view: View, flow: Flow<A>, action: (A) -> Unit) = view.bind(flow, action)

@JvmName("bindViewGetter")
fun <A> bind(view: View, getter: (AppState) -> A, action: (A) -> Unit) = view.bind(getter, action)

/**
 * Before attach, a listener is added and never removed, so each later attach launches action again
 * in a new scope.
 */
fun ViewBinding.attachedScope(action: suspend CoroutineScope.() -> Unit) =
    if (root.isAttachedToWindow) root.scope.launch(block = action) else root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            root.scope.launch(block = action)
        }

        // Cancelling on detach is left to the listener that View.scope registers.
        override fun onViewDetachedFromWindow(view: View) = Unit
    })

fun View.attachedScope(action: suspend CoroutineScope.() -> Unit) =
    if (isAttachedToWindow) scope.launch(block = action) else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            scope.launch(block = action)
        }

        override fun onViewDetachedFromWindow(view: View) = Unit
    })

/**
 * Combine emits only after both flows have emitted once, then re-emits the newest pair on each
 * change.
 */
fun <A, B> latest(x: Flow<A>, y: Flow<B>) = combine(x, y, ::Pair)
/**
 * The JVM name avoids a clash with the two-flow latest, since the receiver compiles as the first
 * parameter.
 */
@JvmName("latestWith")
fun <A, B> Flow<A>.latest(y: Flow<B>) = combine(this, y, ::Pair)
@JvmName("latestWith")
fun <A, B, C> Flow<A>.latest(y: Flow<B>, z: Flow<C>) = combine(this, y, z, ::Triple)
fun <A, B, C> latest(x: Flow<A>, y: Flow<B>, z: Flow<C>) = combine(x, y, z, ::Triple)
fun <A, B> latest(a: (AppState) -> A, b: (AppState) -> B) = latest(a.flow, b.flow)
fun <A, B, C> latest(a: (AppState) -> A, b: (AppState) -> B, c: (AppState) -> C) =
    latest(a.flow, b.flow, c.flow)

// for the latest key, pair it with its entry in the map
fun <K, V> ((AppState) -> Map<K, State<BistroError, V>>).by(keyFlow: Flow<K>) = keyFlow.flatMapLatest { key ->
    this.flow.map { map -> key to map[key] }
}

/**
 * Each access builds a fresh scope that is cancelled at the view's next detach. Exceptions inside
 * it are swallowed by ignoreExceptions.
 */
private val View.scope: CoroutineScope
    get() = CoroutineScope(Dispatchers.Main.immediate + ignoreExceptions).also { scope ->
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Cancelling here ends every coroutine launched in this scope, including flow
            // collections.
            override fun onViewDetachedFromWindow(view: View) = scope.cancel()
            override fun onViewAttachedToWindow(view: View) = Unit
        })
    }

/**
 * The action is ignored and never run.
 */
fun debug(action: () -> Unit) = Unit
