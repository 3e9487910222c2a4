/*
 * Adds update, which AtomicCache applies only when onlyIf accepts the current value.
 */
package shared

interface MutableAtom<A> : Atom<A> {

    fun update(
        change: (A) -> A,
        onlyIf: (A) -> Boolean
    )

}
