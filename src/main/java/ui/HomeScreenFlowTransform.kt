/*
 * Maps each locality, optional cart and filter triple to the home screen content built from those
 * three values.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.Cart
import model.DeliveryLocality
import model.SearchFilter

internal class HomeScreenFlowTransform {
    /**
     * emitAll forwards every item of the inner flow and suspends until that flow completes.
     */
    suspend operator fun invoke(
        collector: FlowCollector<HomeScreenContent>,
        triple: Triple<DeliveryLocality, Cart?, SearchFilter>
    ) = collector.emitAll(
        homeScreenContentObservable(
            triple.first,
            triple.second,
            triple.third
        )
    )
}
