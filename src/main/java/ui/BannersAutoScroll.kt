/*
 * Suspends the caller for 3000 milliseconds, setting the pause between banner page ticks.
 */
package ui

import kotlinx.coroutines.delay

internal suspend fun bannersAutoScroll(index: Int) {
    delay(3000)
}
