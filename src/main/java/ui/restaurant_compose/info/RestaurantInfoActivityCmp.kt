/*
 * Shows a restaurant's information screen (actions, opening hours, payments, map and a report
 * entry) with Compose, reading its data from a shared state store. onCreate decodes the restaurant
 * id and locality from JSON intent extras, so it must run before Content composes. Content looks
 * up the locality and the cached restaurant state, dispatches a load message when nothing is
 * cached, and then draws content, an error with retry, or a spinner. An analytics event is sent
 * when the screen is finally closed.
 */
package ui.restaurant_compose.info

import analytics.trackEvent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gson
import app.send
import common.BaseActivityWithCompose
import common.getMessage
import core.RestaurantMsg
import core.model.DsaRefType
import functional.State
import model.RestaurantId
import model.RestaurantLocality
import model.RestaurantLocalityWrapper
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Toolbar
import ui.restaurant_compose.DsaReportItem
import ui.restaurant_compose.FailureRestaurant
import ui.restaurant_compose.startDsaDetail

class RestaurantInfoActivityCmp: BaseActivityWithCompose() {

    /**
     * Replaced in onCreate before Content first reads it.
     */
    private var restaurantId: RestaurantId = RestaurantId(0L, "")
    private var restaurantLocality: RestaurantLocality = RestaurantLocality.Unknown

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extraRestaurantId = intent.getStringExtra("EXTRA_RESTAURANT_ID")
        // The extra holds the id as JSON; the non-null assertion throws if the extra is absent, so
        // the screen cannot open without it.
        restaurantId = gson.fromJson(extraRestaurantId!!, RestaurantId::class.java)
        val extraLocality = intent.getStringExtra("EXTRA_RESTAURANT_LOCALITY")
        // The locality arrives wrapped in its own JSON object, and only the wrapper's locality is
        // kept.
        restaurantLocality = gson.fromJson(extraLocality!!, RestaurantLocalityWrapper::class.java).locality
    }

    @Composable
    override fun Content() {
        // Locality is looked up by sefName and may be null when the store has none for this
        // restaurant yet.
        val locality = selectState { it.restaurantLocality.get(restaurantId.sefName) }
        // The cache key is the pair of id and locality, with Unknown standing in for a null
        // locality, so a locality arriving in the store later changes the key that is read.
        val state = selectState { it.restaurant.get(restaurantId to (locality ?: RestaurantLocality.Unknown)) }
        // Nothing cached for this restaurant yet, so request it
        if (state == null) {
            send(RestaurantMsg.LoadRestaurant(restaurantId, locality ?: RestaurantLocality.Unknown))
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                title = stringResource(id = R.string.info_and_action),
                callback = { onBackPressed() }
            )
            // A null state falls to the else branch, so only the toolbar shows until the store
            // holds a state.
            when (state) {
                is State.Content -> {
                    val restaurant = state.value
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item {
                            ActionsAndInformation(actions = restaurant.actions)
                        }
                        item {
                            HoursSection(rst = restaurant)
                        }
                        item {
                            PaymentsSection(rst = restaurant)
                        }
                        item {
                            Map(rst = restaurant)
                        }
                        item {
                            // The labelled receiver is needed because the lambda runs inside the
                            // LazyColumn item scope.
                            DsaReportItem(verticalPadding = 16.dp) {
                                // Opens the report flow as a SHOP reference, passing null as the
                                // second argument and the restaurant's inner id.
                                this@RestaurantInfoActivityCmp.startDsaDetail(DsaRefType.SHOP, null, restaurant.id.id)
                            }
                        }
                    }
                }
                is State.Failure -> {
                    val error = state.value
                    val ctx = LocalContext.current
                    FailureRestaurant(
                        message = error.getMessage(ctx).orEmpty(),
                        refresh = { send(RestaurantMsg.LoadRestaurant(restaurantId, locality ?: RestaurantLocality.Unknown)) }
                    )
                }
                is State.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The Box aligns to TopStart, but the indicator centres itself with its
                        // own align modifier.
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(id = R.color.secondary)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is only being recreated, for example on rotation,
        // so the close event is sent only when the screen is really leaving.
        if (isFinishing) {
            trackEvent("RestaurantDetailInfoClose")
        }
    }
}
