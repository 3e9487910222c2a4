package shared

interface Atom<A> {

    /**
     * Returns the current value without subscribing.
     */
    fun value(): A

    /**
     * Watches changes of this atom. For each change, all previous changes have been applied.
     * So the listener will not get a more recent change before older changes
     * and it will not get older changes more than once.
     */
    fun watch(listener: (A) -> Unit): () -> Unit

}
