/*
 * Creates a fresh null-filled State array with one slot per given flow.
 */
package common

import functional.State
import kotlinx.coroutines.flow.Flow

class CombineStateArrayFactory(private val flowArray: Array<out Flow<*>>) : () -> Array<State<*, *>?> {
    override fun invoke() = arrayOfNulls<State<*, *>>(flowArray.size)
}
