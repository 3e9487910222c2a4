/*
 * Adds up a Dp selected from each element; an empty iterable gives 0.dp.
 */
package core.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

inline fun <T> Iterable<T>.sumOf(selector: (T) -> Dp): Dp {
    var sum = 0.dp
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
