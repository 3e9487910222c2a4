/*
 * Offers each text change to the producer's channel with trySend, which never suspends.
 */
package common

import kotlinx.coroutines.channels.ProducerScope

internal class TextChangeSender(private val scope: ProducerScope<String>) : (String) -> Unit {
    override fun invoke(change: String) {
        scope.trySend(change)
    }
}
