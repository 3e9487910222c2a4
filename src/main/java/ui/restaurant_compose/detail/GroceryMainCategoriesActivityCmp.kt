/*
 * Shows a restaurant's main categories as a picker and returns the tapped category's id to the
 * caller. The restaurant id and locality come in as JSON intent extras. They are decoded once and
 * used as the key into shared state through selectState. The screen then draws the category list,
 * a failure view with a retry, or a spinner, depending on that state. Tapping a row sets RESULT_OK
 * with the chosen id and finishes the activity.
 */
package ui.restaurant_compose.detail

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import functional.State
import model.RestaurantId
import model.RestaurantLocality
import model.RestaurantLocalityWrapper
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Toolbar
import ui.restaurant_compose.FailureRestaurant

class GroceryMainCategoriesActivityCmp : BaseActivityWithCompose() {

    @Composable
    override fun Content() {

        // Decoding sits in remember, so it runs only on the first composition. A missing extra
        // throws at the !! and is handled by the catch.
        val (id, locality) = remember {
            return@remember try {
                val id = gson.fromJson(intent.getStringExtra("EXTRA_RESTAURANT_ID")!!, RestaurantId::class.java)
                val locality =
                        gson.fromJson(intent.getStringExtra("EXTRA_RESTAURANT_LOCALITY")!!, RestaurantLocalityWrapper::class.java).locality
                id to locality
            } catch (e: Exception) {
                e.printStackTrace()
                setResult(Activity.RESULT_CANCELED)
                finish()
                // The composition pass still needs a pair after finish, so a placeholder id with
                // an empty string and Unknown locality is returned.
                return@remember RestaurantId(0L, "") to RestaurantLocality.Unknown
            }
        }

        // This is 0 when the caller passed no selection, so no row is highlighted unless some
        // category has id 0.
        val selectedCategory = remember { intent.getLongExtra("EXTRA_SELECTED_CATEGORY", 0L) }

        // The state entry is keyed by the id and locality pair, so the same id with another
        // locality reads a separate entry.
        val state = selectState { it.restaurant[id to locality] }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(stringResource(R.string.restaurant_main_categories), onBackPressed = this@GroceryMainCategoriesActivityCmp::onBackPressed)

            if (state is State.Content) {
                LazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {
                    items(state.value.categories) { category ->
                        CategoryRow(category, selectedCategory == category.id) {
                            // The chosen id goes back under the same extra key that carried the
                            // incoming selection.
                            setResult(
                                Activity.RESULT_OK,
                                Intent().apply { putExtra("EXTRA_SELECTED_CATEGORY", category.id) }
                            )
                            finish()
                        }
                    }
                }
            } else if (state is State.Failure)
                // A null message shows as empty text. Retry asks again for the same id and
                // locality.
                FailureRestaurant(state.value.getMessage(LocalContext.current).orEmpty()) {
                    send(RestaurantMsg.LoadRestaurant(id, locality))
                }
            else if (state is State.Loading)
                // The spinner is centred in the space left under the toolbar.
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = colorResource(R.color.secondary))
                }
        }
    }
}
