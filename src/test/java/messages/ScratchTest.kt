package messages

import app.S
import app.notNullFlow
import app.notificationSettings
import functional.value
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.latest
import shared.flow
import shared.updateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalApp
import testing.UiSteps

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun scratch() {
        LocalApp.pointAppAtLocalServer()
        UiSteps.logIn(UiSteps.newCustomer())
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
            S.notificationSettings.value.notNullFlow.take(1).latest(ui.actualNotificationValues.flow.filter { it.isNotEmpty() }.take(1)).distinctUntilChanged().collect { println("DBG render " + it.first.categories.size) }
            } catch (e: Throwable) { println("DBG ex $e"); e.printStackTrace() }
        }
        GlobalScope.launch(Dispatchers.Main.immediate) { S.notificationSettings.notNullFlow.collect { println("DBG state $it") } }
        app.send(core.Msg.LoadNotificationSettings)
        UiSteps.settle { app.state.value().notificationSettings is functional.State.Content }
        ui.actualNotificationValues.updateFlow { mapOf("x" to model.NotificationSettingsInput.None("d")) }
        UiSteps.settle(3000) { false }
    }
}
