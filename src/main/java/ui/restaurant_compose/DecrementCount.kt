/*
 * Lowers a shared Compose count state by one on each call.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

internal class DecrementCount(
	private val count: MutableState<Int>,
) : () -> Unit {
	override fun invoke() {
		count.value -= 1
	}
}
