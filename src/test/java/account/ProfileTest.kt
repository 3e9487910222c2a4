/*
 * Tests the profile edit screen against the local server for a customer registered there directly.
 * Each test uses its own phone number, so the server data of one test never meets another's.
 * openProfile registers the customer and logs in before the screen opens, so the screen shows that
 * account. fill types the three fields and taps the toolbar's save action. Results are checked by
 * asking the server for the customer's info, not by reading the app state.
 */
package account

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import ui.EditUserOpener
import ui.EditUserProfile
import ui.startEditUserActivity

/** Job 15: edit the profile and delete the account, as a customer the server holds. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = closeScreens()

    private fun openProfile(phone: String): EditUserProfile {
        // Registers straight on the server with its own SMS code, without going through the app's
        // registration screens.
        registerOnServer(phone, "heslo-1234")
        logIn(phone, "heslo-1234")
        return open(EditUserProfile::class.java, started { it.startEditUserActivity(EditUserOpener.account) })
    }

    /**
     * Returns the server's raw JSON answer about the customer, called as that phone's customer, so
     * the assertions search its text.
     */
    private fun info(phone: String) = LocalApp.server.call("customer_getInfo", """[1,"d"]""", phone)

    private fun EditUserProfile.fill(first: String, last: String, email: String) {
        type(R.id.firstname, first)
        type(R.id.lastname, last)
        type(R.id.email, email)
        toolbarAction(R.id.edit_profile)
    }

    @Test
    fun editedProfileIsSavedOnTheServer() {
        val phone = "+421944700011"
        val edit = openProfile(phone)
        edit.fill("Peter", "Malý", "peter.maly@example.com")
        // The screen finishes only after the server accepted the change.
        waitUntil { edit.isFinishing }
        val info = info(phone)
        // The raw answer is also the failure message, so a failing check shows what the server
        // held.
        assertTrue(info, info.contains("\"firstname\":\"Peter\"") && info.contains("\"email\":\"peter.maly@example.com\""))
    }

    @Test
    fun emptyFieldAndInvalidEmailAreRefused() {
        val phone = "+421944700012"
        val edit = openProfile(phone)
        // The screen refuses a blank last name itself, with a snackbar shown at once and no server
        // wait.
        edit.fill("Peter", " ", "peter.maly@example.com")
        assertEquals(edit.getString(R.string.edit_profile_error), snackbarText(edit))

        edit.fill("Peter", "Malý", "peter.maly@")
        // The malformed email passes the screen's own check but gets a different snackbar after a
        // wait. Nothing is saved, so the server's info never gains the new first name.
        waitUntil { snackbarText(edit) == edit.getString(R.string.edit_user_error) }
        assertFalse(edit.isFinishing)
        assertFalse(info(phone).contains("Peter"))
    }

    @Test
    fun deletingTheAccountRemovesTheCustomer() {
        val phone = "+421944700013"
        val edit = openProfile(phone)
        // The remove button shows only after the screen has the account, so the test waits for it
        // before clicking.
        waitUntil { edit.findViewById<View>(R.id.remove_user).visibility == View.VISIBLE }
        edit.click(R.id.remove_user)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { snackbarText(edit) == "Váš účet bol zrušený." }
        // A server-side login to the deleted account is answered with the message for a customer
        // that is not there.
        assertTrue(LocalApp.server.call("auth_login", """["$phone","heslo-1234","t"]""", null).contains("Používateľ neexistuje"))
    }
}
