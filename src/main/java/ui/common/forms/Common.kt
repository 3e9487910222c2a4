/*
 * Provides a small validation builder and a modifier that scrolls a focused field into view.
 * validate runs the block on a fresh Validation and reports success when no check failed, and
 * check marks the Validation failed and runs its callback for each failing condition.
 * scrollOnFocus attaches a BringIntoViewRequester and, when the field gains focus, requests a
 * square sized to the usable screen height.
 */
package ui.common.forms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Every check in the block runs even after one fails, so each failing field can set its error; an
 * empty block returns true.
 */
inline fun validate(block: Validation.() -> Unit) = !Validation().apply(block).isFailed

inline fun Validation.check(condition: Boolean, ifFailed: () -> Unit) {
    if (!condition) {
        isFailed = true
        ifFailed()
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.scrollOnFocus(offset: Dp = 56.dp) = composed {

    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Screen height minus the bottom safe content (without navigation bars) and the offset
    val height = with(configuration) { with(density) { screenHeightDp.dp.toPx() -
            WindowInsets.safeContent.only(WindowInsetsSides.Bottom).exclude(WindowInsets.navigationBars).asPaddingValues().calculateBottomPadding().toPx() -
            offset.toPx() } }

    this
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged {
            // Only gaining focus scrolls; losing focus does nothing.
            if (it.isFocused) {
                coroutineScope.launch {
                    // The rectangle is in the field's own coordinates, reaching height below its
                    // top. For example, an 800dp screen with no extra bottom insets and the 56dp
                    // offset gives 744dp.
                    bringIntoViewRequester.bringIntoView(
                        Rect(
                            0f,
                            0f,
                            height,
                            height
                        )
                    )
                }
            }
        }
}
