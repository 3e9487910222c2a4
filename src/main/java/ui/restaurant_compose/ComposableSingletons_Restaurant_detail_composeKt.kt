/*
 * Holds two composable lambdas as fields of a Kotlin object: one draws nothing, the other is a
 * RowScope label showing the cancel string.
 */
package ui.restaurant_compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

/**
 * An object's fields are created once, so every use shares these same lambda instances.
 */
object `ComposableSingletons$Restaurant_detail_composeKt` {

    /**
     * Emits no UI when invoked.
     */
    internal val lambda_1: @Composable () -> Unit = {  }

    // Label of the cancel text button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.restaurant_search_cancel),
            color = colorResource(R.color.on_primary),
            fontSize = 12.sp
        )
    }

}
