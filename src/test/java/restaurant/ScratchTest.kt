package restaurant

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ApplicationProvider
import app.state
import model.RestaurantId
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.LocalApp
import testing.UiSteps
import ui.restaurant_compose.RestaurantDetailCompose
import ui.restaurant_compose.startRestaurantDetailCompose

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun scratch() {
        LocalApp.pointAppAtLocalServer()
        val a = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        a.startRestaurantDetailCompose(RestaurantId(101, "pizzeria-napoli"), "Pizzeria Napoli", state.value().searchLocality.toRestaurantLocality())
        UiSteps.open(RestaurantDetailCompose::class.java)
        UiSteps.settle { state.value().restaurant.values.any { it is functional.State.Content || it is functional.State.Failure } }
        UiSteps.settle(3000) { false.also { } ; true }
        println("NODE state " + state.value().restaurant)
        for (n in compose.onAllNodes(androidx.compose.ui.test.hasText("", substring = true) or androidx.compose.ui.test.hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes())
            println("NODE ${n.config.getOrNull(SemanticsProperties.Text)} click=${n.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)} ${n.boundsInRoot}")
    }
}
