/*
 * Holds composable lambdas as object fields so callers can reuse one instance instead of creating
 * a new lambda.
 */
package ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import sk.evlenex.bistro.R

// Shared composable lambdas: an empty row slot and an enlarged back arrow icon.
internal object ComposableSingletonsComposeKt {
	/**
	 * Renders nothing, and fits any parameter typed as RowScope composable content.
	 */
	val lambda1: @Composable RowScope.() -> Unit = {
	}

	/**
	 * The icon has a null content description. It takes up 48dp in the layout, because scale
	 * changes only the drawing, and it is drawn 1.4 times larger, about 67dp.
	 */
	val lambda2: @Composable () -> Unit = {
		Icon(ImageVector.vectorResource(id = R.drawable.ic_arrow_back), null, Modifier.size(48.dp).scale(1.4f))
	}
}
