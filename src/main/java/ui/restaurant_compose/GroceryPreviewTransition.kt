/*
 * Supplies the transform for the grocery preview's animated content. The incoming state fades in
 * while the outgoing one fades out at the same time, with no slide or size change.
 */
package ui.restaurant_compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal object GroceryPreviewTransition : (AnimatedContentTransitionScope<GroceryItemPreviewContent>) -> ContentTransform {
	override fun invoke(scope: AnimatedContentTransitionScope<GroceryItemPreviewContent>): ContentTransform =
		fadeIn() togetherWith fadeOut()
}
