/*
 * Compose helper that emits the same content a given number of times into the caller's layout.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Draws the item amount times, each in its own box with the modifier; without an item the image
 * resource is drawn with the description.
 */
@Composable
fun RepeatItem(
    modifier: Modifier = Modifier,
    @DrawableRes resource: Int,
    description: String,
    amount: Int,
    item: @Composable () -> Unit = { Image(painterResource(resource), description) },
) {
    // repeat runs zero times for an amount of zero or less, so nothing is drawn; an amount of 3
    // gives three boxes, each with the same modifier.
    repeat(amount) {
        Box(modifier) { item() }
    }
}
