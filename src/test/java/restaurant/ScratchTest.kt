package restaurant

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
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
import ui.restaurant_compose.DsaDetail
import ui.restaurant_compose.startRestaurantDetailCompose

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    fun dump(tag: String) {
        for (n in compose.onAllNodes(hasText("", substring = true) or hasClickAction() or hasSetTextAction() or hasScrollAction(), useUnmergedTree = true).fetchSemanticsNodes())
            println("NODE $tag ${n.id} ${n.config.getOrNull(SemanticsProperties.Text)} ${n.config.getOrNull(SemanticsProperties.EditableText)} click=${n.config.contains(SemanticsActions.OnClick)} scroll=${n.config.contains(SemanticsActions.ScrollBy)} ${n.boundsInRoot} parent=${n.parent?.id}")
    }

    @Test
    fun scratch() {
        LocalApp.pointAppAtLocalServer()
        val a = Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        a.startRestaurantDetailCompose(RestaurantId(201, "potraviny-fresh"), "Potraviny Fresh", state.value().searchLocality.toRestaurantLocality())
        UiSteps.open(RestaurantDetailCompose::class.java)
        try { UiSteps.settle { compose.onAllNodesWithText("Banány").fetchSemanticsNodes().isNotEmpty() } } catch (e: IllegalStateException) { dump("X"); println("NODE groc " + state.value().groceries + " rst " + state.value().restaurant.values); throw e }
        dump("G")
        compose.onNode(hasScrollAction() and androidx.compose.ui.test.hasAnyDescendant(hasText("Banány"))).performScrollToNode(hasText("Report content"))
        compose.onNodeWithText("Report content").performClick()
        UiSteps.open(DsaDetail::class.java)
        UiSteps.settle { compose.onAllNodesWithText("Send report").fetchSemanticsNodes().isNotEmpty() }
        UiSteps.settle(2000) { false.let { true } }
        dump("D")
    }
}
