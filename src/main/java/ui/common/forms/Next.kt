package ui.common.forms

import androidx.compose.ui.focus.FocusManager

/**
 * When run is given, it gets the FocusManager as its argument. Null means no extra focus step.
 */
class Next(val run: ((FocusManager) -> Unit)? = null) : KeyboardAction
