/*
 * Suspends the caller for fifteen seconds regardless of the receiving Int.
 */
package ui

import kotlinx.coroutines.delay

internal suspend fun Int.restaurantsRefreshDelay() {
    delay(15_000)
}
