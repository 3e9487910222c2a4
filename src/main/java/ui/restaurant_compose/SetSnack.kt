/*
 * Callback that puts the given text into the shared snackbar message state.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

class SetSnack(
    private val snack: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        snack.value = it
    }
}
