package gr

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * После выполнения действия нужно вызвать метод [execute]
 */
class Resume(private val continuation: Continuation<Unit>) : BaseMsg {

    /**
     * Resumes the suspended paging loop; a second call throws IllegalStateException.
     */
    fun execute() {
        continuation.resume(Unit)
    }
}
