/*
 * Tests the deletion of a guest's order data through compose screens against the local server.
 * guestOrder places and submits an order directly on the server, so the phone has data to delete.
 * openCodeScreen goes from Settings to the phone screen and then to the code screen, closing each
 * screen left behind so compose queries find only the current one. Because the compose clock is
 * stopped, every wait runs through settle, and tap lets the clock run only while it scrolls and
 * clicks. deletionRequest asks the server directly whether any data for the phone remains.
 */
package account

import android.content.Intent
import android.os.Looper
import app.state
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps
import ui.SettingsActivity
import ui.about.removeInformation.RemoveInformationUserInfo
import ui.about.removeInformation.RemoveUserSendCode
import ui.about.removeInformation.RemoveUserSendPhone
import ui.about.removeInformation.startRemoveInformationUnLoggedSendCode

/** Job 16: a customer without an account deletes the personal data of their orders (Settings → phone → SMS code → delete). */
@RunWith(RobolectricTestRunner::class)
class RemoveGuestDataTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // The app has to point at the local server before any screen opens or any server call is
        // made.
        LocalApp.pointAppAtLocalServer()
        // The code screen's countdown and the loading dialogs' spinners run for ever, so compose would never get idle
        // on a clock that moves by itself: only [settle] and [tap] move it.
        compose.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() = closeScreens()

    /** A takeaway order placed without an account, its phone verified by the server's SMS code. */
    private fun guestOrder(phone: String) {
        val server = LocalApp.server
        // The JSON answers are cut as text, not parsed: each value is what lies between the key's
        // opening quote and the next quote.
        val cart = server.call("cart_insert", "[null,101,1201,5,null,null,null,true,null]", null).substringAfter("\"cartHash\":\"").substringBefore('"')
        // The first verify call, with no hash and no code, gets the hash in its answer. The second
        // call sends that hash together with the code read back from the server.
        val hash = server.call("checkout_verifyPhoneNumber", """[null,"$phone",null,false]""", null).substringAfter("\"result\":\"").substringBefore('"')
        server.call("checkout_verifyPhoneNumber", """["$hash","$phone","${server.lastSmsCode(phone)}",false]""", null)
        // The order needs the cart hash and the verified phone hash. check fails with the server's
        // whole answer if no order hash comes back.
        val order = server.call("checkout_submit", """["$cart",{"name":"Jana","lastname":"Hostová","phone":"$phone","email":"jana@example.com","when":1,"accepted":true,"paymentMethod":1,"agreements":["vop"]},null,"$hash","t"]""", null)
        check(order.contains("order_hash")) { order }
    }

    /**
     * The raw answer holds either a result, whose value the rotation test uses as the code
     * screen's hash, or the message saying nothing is held for the number.
     */
    private fun deletionRequest(phone: String) = LocalApp.server.call("customer_requestUnregisteredUserDeletion", """["$phone","t"]""", null)

    /**
     * Runs the main looper (its clock too) and compose, a frame at a time, until [done] holds. The app's loop writes the
     * screens' state from its own thread; compose's hand-over of such writes is lost after the first test in a JVM, so
     * they are applied here.
     */
    private fun settle(done: () -> Boolean) = UiSteps.settle {
        // Applies the state the app's thread wrote before the frame, so the frame draws it.
        Snapshot.sendApplyNotifications()
        compose.mainClock.advanceTimeByFrame()
        done()
    }

    /**
     * The text matches as a substring, so a longer text that contains it also counts.
     */
    private fun waitFor(text: String) = settle { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the button into view (the clock moving by itself while it scrolls) and clicks it. */
    private fun tap(text: String) {
        // The clock is switched back off right after, because while it runs by itself the endless
        // countdown and spinners keep compose from ever idling.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText(text).performScrollTo().performClick()
        compose.mainClock.autoAdvance = false
    }

    /** From Settings (no one logged in) to the code screen, after the server sent the SMS. */
    private fun openCodeScreen(phone: String): RemoveUserSendCode {
        val settings = open(SettingsActivity::class.java)
        settings.click(R.id.remove_personal_info)
        val sendPhone = settings.next<RemoveUserSendPhone>()
        // The phone field is found by its label text.
        compose.onNodeWithText("Telefónne číslo").performTextInput(phone)
        tap(sendPhone.getString(R.string.remove_user_phone_button))
        // The phone screen starts the code screen only after the server has answered.
        settle { shadowOf(sendPhone).peekNextStartedActivity() != null }
        // The phone screen is destroyed once the code screen is set up, so its nodes cannot match
        // later queries.
        return sendPhone.next<RemoveUserSendCode>().also { close(sendPhone) }
    }

    /**
     * The code field is found as the only enabled node that takes text input.
     */
    private fun typeCode(code: String) = compose.onNode(hasSetTextAction() and isEnabled()).performTextInput(code)

    @Test
    fun guestDeletesTheDataOfTheirOrders() {
        val phone = "+421944700031"
        guestOrder(phone)
        val sendCode = openCodeScreen(phone)
        typeCode(LocalApp.server.lastSmsCode(phone))
        // The right code leads on to the screen that lists the data held for the phone.
        settle { shadowOf(sendCode).peekNextStartedActivity() != null }
        val info = sendCode.next<RemoveInformationUserInfo>().also { close(sendCode) }
        // The name shown comes from the order that guestOrder submitted.
        waitFor("Jana Hostová")

        tap(info.getString(R.string.remove_user_info_remove_button))
        waitFor("Vaše údaje boli vymazané.")
        compose.onNodeWithText(info.getString(R.string.remove_user_info_dialog_positive)).performClick()
        waitFor("Osobné údaje k číslu sme vymazali.")
        // After the deletion, the server holds nothing for the number.
        assertTrue(deletionRequest(phone).contains("K tomuto číslu nemáme žiadne údaje."))
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        val phone = "+421944700032"
        guestOrder(phone)
        val sendCode = openCodeScreen(phone)
        // Same character swap as in the registration tests: 9 becomes 0 and anything else becomes
        // 9, so the code is always wrong.
        typeCode(LocalApp.server.lastSmsCode(phone).map { if (it == '9') '0' else '9' }.joinToString(""))
        waitFor("Nesprávny kód")
        assertTrue(!sendCode.isFinishing)
        // A wrong code deletes nothing, so the server still answers with a result for the phone.
        assertTrue(deletionRequest(phone).contains("\"result\""))
    }

    /** The code screen, recreated as on a rotation, still hands the SMS on to the consent prompt and closes without a crash. */
    @Test
    fun rotatedCodeScreenStillTakesTheSmsAndCloses() {
        val phone = "+421944700033"
        guestOrder(phone)
        // The hash comes straight from the server's deletion request, so the code screen starts
        // without passing through the phone screen.
        val hash = deletionRequest(phone).substringAfter("\"result\":\"").substringBefore('"')
        val screen = Robolectric.buildActivity(RemoveUserSendCode::class.java, started { it.startRemoveInformationUnLoggedSendCode(phone, hash) }).setup()
        // recreate destroys and rebuilds the activity, as a configuration change does.
        screen.recreate()

        // Intent does not override equals, so the final assertion checks that this exact object
        // reached startActivityForResult.
        val consent = Intent("sms-consent")
        // The broadcast carries a success status and the consent intent, and it is sent with
        // SmsRetriever.SEND_PERMISSION, the permission its receivers require.
        LocalApp.context.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent),
            SmsRetriever.SEND_PERMISSION
        )
        // Idling delivers the broadcast to the rebuilt screen's receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // The intent is read before the teardown, so it can only have come from the recreated
        // screen.
        val asked = shadowOf(screen.get()).nextStartedActivityForResult
        // Destroying the screen here is part of the test, since it must close without a crash.
        screen.pause().stop().destroy()
        assertEquals(consent, asked?.intent)
    }

    /** A code check the server answers with a plain HTTP error shows the unexpected-error dialog and clears its failure, so no redraw shows it again. */
    @Test
    fun serverErrorOnTheCodeShowsTheUnexpectedDialogAndClearsIt() {
        val phone = "+421944700034"
        guestOrder(phone)
        val sendCode = openCodeScreen(phone)
        // A path the server does not serve makes the code check fail with a plain HTTP error
        // instead of an RPC answer.
        LocalApp.setRpcUrl(LocalApp.server.baseUrl() + "/missing")
        typeCode(LocalApp.server.lastSmsCode(phone))
        val title = sendCode.getString(R.string.error_dialog_unexpected_title)
        settle { dialogText().contains(title) }
        // The failure is cleared once its dialog shows, so the countdown's redraws (one a second) bring no other.
        settle { state.value().removeUserValidatePhoneCode == null }
        // Points the RPC address back at the local server.
        LocalApp.setRpcUrl(LocalApp.server.rpcUrl())
    }
}
