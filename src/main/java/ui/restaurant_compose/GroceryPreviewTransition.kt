package ui.restaurant_compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with

/**
 * Every content change cross-fades, whatever the scope's initial and target states are.
 */
private object GroceryPreviewTransition : (AnimatedContentScope<GroceryItemPreviewContent>) -> ContentTransform {
	override fun invoke(scope: AnimatedContentScope<GroceryItemPreviewContent>): ContentTransform =
		fadeIn() with fadeOut()
}
