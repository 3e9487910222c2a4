/*
 * Sends two requests through the app's message loop that the local server rejects, and checks the
 * BistroError kind stored in state. A code without its own kind arrives as ErrorCode with the
 * server's code, title and message, while code 111 arrives as DsaErrorMessage carrying the field
 * errors. The state fields differ: the tip is an Update and the report is a State.
 */
package loop

import api.BistroError
import app.send
import app.state
import core.Msg
import core.model.DsaRefType
import core.model.DsaReport
import core.model.ReasonId
import functional.State
import functional.Update
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalApp

/** An RPC answer's error member becomes the BistroError kind the app maps its code to. */
@RunWith(RobolectricTestRunner::class)
class ErrorMappingTest {

    @Before
    fun pointAtServer() {
        LocalApp.pointAppAtLocalServer()
    }

    @Test
    fun errorMembersBecomeTheAppsErrorKinds() {
        // A code the app has no kind for keeps the server's code, title and message.
        send(Msg.SendRestaurantTip("Nová pizzéria", state.value().searchLocality.locality, "bez-zavinaca", "Skúste ich"))
        LocalApp.waitUntil { state.value().sendingTip is Update.Error<*> }
        // Both casts fail the test with a ClassCastException if the loop stored a different kind.
        val tip = (state.value().sendingTip as Update.Error<*>).value as BistroError.ErrorCode
        assertEquals(Triple(100, "Chyba", "Neplatný e-mail"), Triple(tip.code, tip.title, tip.message))

        // 111 carries the form's field errors.
        send(Msg.SendDsaReport(DsaReport(DsaRefType.SHOP, ReasonId(0), 101, "", "", "", "captcha")))
        LocalApp.waitUntil { state.value().dsaReport is State.Failure<*> }
        val dsa = (state.value().dsaReport as State.Failure<*>).value as BistroError.DsaErrorMessage
        // The properties come in the order the server lists them, and the comparison depends on
        // that order.
        assertEquals(listOf("idReason", "info", "name", "email"), dsa.data.map { it.property })
    }
}
