/*
 * Holds one value and pushes each accepted change to its watchers. update, watch and value all
 * synchronize on one lock, so listeners run while it is held.
 */
package shared

import java.util.concurrent.CopyOnWriteArraySet

class AtomicCache<A>(init: A) : MutableAtom<A> {

    private var value = init
    private val watchers = CopyOnWriteArraySet<(A) -> Unit>()
    private val lock = Any()

    override fun update(
        change: (A) -> A,
        onlyIf: (A) -> Boolean
    ): Unit = synchronized(lock) {
        if (onlyIf(value)) {
            val newValue = change(value)
            // Results equal to the current value are neither stored nor broadcast; a throwing
            // watcher is logged and the remaining watchers still run.
            if (newValue != value) {
                value = newValue
                watchers.forEach {
                    try {
                        it(value)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    override fun watch(listener: (A) -> Unit): () -> Unit {
        synchronized(lock) {
            watchers.add(listener)
            listener(value)
        }
        return { synchronized(lock) {
            watchers.remove(listener)
        } }
    }

    override fun value(): A =
        synchronized(lock) { value }

}
