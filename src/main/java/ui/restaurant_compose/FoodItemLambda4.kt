/*
 * Defines an empty composable lambda.
 */
package ui.restaurant_compose

import androidx.compose.runtime.Composable

/**
 * The body is empty, so invoking it emits no UI.
 */
internal val FoodItemLambda4: @Composable () -> Unit = {}
