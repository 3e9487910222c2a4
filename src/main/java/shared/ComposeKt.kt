/*
 * Small Compose helpers: a read-only wrapper around stringResource, and a modifier that pads for
 * navigation bars first and then for the keyboard.
 */
package shared

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
@ReadOnlyComposable
fun string(
    @StringRes id: Int
): String =
    stringResource(id)

fun Modifier.imeAndNavigationPadding(): Modifier =
    navigationBarsPadding().imePadding()
