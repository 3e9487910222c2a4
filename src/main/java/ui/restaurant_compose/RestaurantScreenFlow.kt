/*
 * Produces the restaurant detail screen value by watching two app-state entries: this restaurant
 * at the given locality, and its groceries. latest combines the two flows, and each pair it emits
 * goes to RestaurantScreenUpdate, which writes the screen into the produce-state scope.
 * collectLatest cancels an update that is still running when a newer pair arrives.
 */
package ui.restaurant_compose

import android.content.Context

import androidx.compose.runtime.ProduceStateScope

import app.S
import app.getFlow
import app.groceries
import app.restaurant

import common.latest

import kotlinx.coroutines.flow.collectLatest

import model.Order
import model.RestaurantId
import model.RestaurantLocality

import zoom.at

class RestaurantScreenFlow(
    private val id: RestaurantId,
    private val locality: RestaurantLocality,
    private val order: Order?,
    private val context: Context,
) : suspend (ProduceStateScope<RestaurantDetailScreen>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<RestaurantDetailScreen>) {

        latest(
            x = getFlow(S.restaurant.at(id to locality)),
            y = getFlow(S.groceries.at(id)),
        ).collectLatest(
            RestaurantScreenUpdate(
                produceState = scope,
                locality = locality,
                order = order,
                context = context,
            )
        )
    }
}
