/*
 * Walks registration and password reset through their screens against the local server. Each SMS
 * code is read back from the server, as the phone would receive it. openRegister fills the
 * password fields and submits them, and next sets up the following screen from the intent the
 * previous one started. typeSmsCode waits until the verification screen's view model holds the
 * phone hash, which shows the SMS was requested, and then types the code, either unchanged or
 * altered. The tests confirm the outcome by logging in on the server directly with the passwords
 * involved.
 */
package account

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.state
import com.google.android.material.textfield.TextInputLayout
import functional.valueOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import ui.user.login.LoginFullOpener
import ui.user.login.LoginUserActivity
import ui.user.login.startLoginUserActivity
import ui.user.register.ChangePassBistroActivity
import ui.user.register.ForgotPassBistroActivity
import ui.user.register.RegisterBistroActivity
import ui.user.register.VerifyPhoneNumberActivity
import ui.user.register.VerifyPhoneViewModel
import ui.user.register.startRegisterBistroActivity

/** Job 14: register with SMS verification; forgot password → SMS → new password. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = closeScreens()

    /** The verification screen asked the server for an SMS; the user types the code it got. */
    private fun VerifyPhoneNumberActivity.typeSmsCode(code: (String) -> String) {
        // ViewModelProvider(this) returns the view model the activity already holds, so this
        // phoneHash is the one the screen's SMS request fills.
        val phoneHash = ViewModelProvider(this).get(VerifyPhoneViewModel::class.java).phoneHash
        // Until the hash arrives no SMS has been sent, so lastSmsCode would have no code for the
        // number.
        waitUntil { phoneHash.value() != null }
        // The code is looked up for the number exactly as the screen shows it, and the result of
        // the code function goes into the hidden field.
        type(R.id.verify_phone_hidden_number, code(LocalApp.server.lastSmsCode(findViewById<TextView>(R.id.verify_phone_phone_number).text.toString())))
    }

    private fun openRegister(phone: String, password: String, repeat: String = password): RegisterBistroActivity {
        // The phone number comes with the start intent, so only the two passwords are typed.
        val register = open(RegisterBistroActivity::class.java, started { it.startRegisterBistroActivity(phone) })
        register.type(R.id.register_bistro_password, password)
        register.type(R.id.register_bistro_repeat_password, repeat)
        register.click(R.id.register_bistro)
        return register
    }

    @Test
    fun registerWithTheSmsCodeLogsTheNewCustomerIn() {
        val phone = "+421944700001"
        val verify = openRegister(phone, "nove-heslo1").next<VerifyPhoneNumberActivity>()
        verify.typeSmsCode { it }
        // Both conditions must hold: the screen has finished and the session has a value.
        waitUntil { verify.isFinishing && state.value().session?.valueOrNull != null }
        assertEquals(phone, state.value().session?.valueOrNull?.user?.phone)
        // A successful server login answers with a result key, which shows the password was stored
        // at registration.
        assertTrue(LocalApp.server.call("auth_login", """["$phone","nove-heslo1","t"]""", null).contains("\"result\""))
    }

    @Test
    fun wrongSmsCodeShowsTheServersMessageAndRegistersNobody() {
        val phone = "+421944700002"
        val verify = openRegister(phone, "nove-heslo2").next<VerifyPhoneNumberActivity>()
        // Every character changes: 9 becomes 0 and anything else becomes 9. For example, 4091
        // becomes 9909, so the result never equals the code that was sent.
        verify.typeSmsCode { code -> code.map { if (it == '9') '0' else '9' }.joinToString("") }
        waitUntil { dialogText().contains("Nesprávny overovací kód") }
        assertFalse(verify.isFinishing)
        assertNull(state.value().session?.valueOrNull)
        // Nothing was registered, so the server-side login finds no such customer.
        assertTrue(LocalApp.server.call("auth_login", """["$phone","nove-heslo2","t"]""", null).contains("Používateľ neexistuje"))
    }

    @Test
    fun registerFormChecksTheFieldsBeforeAskingTheServer() {
        // An empty phone, a six-letter password and a different repeat are all invalid, so only
        // the form's own checks run.
        val register = openRegister("", "kratke", "ine")
        fun error(id: Int) = register.findViewById<TextInputLayout>(id).error?.toString()
        assertEquals(register.getString(R.string.register_phone_error), error(R.id.register_bistro_phone_input))
        assertEquals(register.getString(R.string.register_password_min_requirements), error(R.id.register_bistro_password_input))
        // No next screen was started, which shows the server was never asked.
        assertNull(shadowOf(register).peekNextStartedActivity())
    }

    @Test
    fun forgotPasswordSetsANewPasswordAfterTheSmsCode() {
        val phone = "+421944700003"
        // The customer exists on the server before the app sees it, holding the old password.
        registerOnServer(phone, "stare-heslo")
        val login = open(LoginUserActivity::class.java, started { it.startLoginUserActivity(LoginFullOpener.Checkout) })
        // The phone typed on the login screen carries over to the forgot-password screen, as the
        // assertion below checks.
        login.type(R.id.login_bistro_nick, phone)
        login.click(R.id.login_bistro_forgot)

        val forgot = login.next<ForgotPassBistroActivity>()
        assertEquals(phone, forgot.findViewById<TextView>(R.id.forgot_pass_phone).text.toString())
        forgot.click(R.id.forgot_pass)

        val verify = forgot.next<VerifyPhoneNumberActivity>()
        // The unchanged code verifies the phone, and the flow continues to the new-password screen
        // instead of finishing.
        verify.typeSmsCode { it }

        val change = verify.next<ChangePassBistroActivity>()
        change.type(R.id.change_pass_pass, "nove-heslo3")
        change.type(R.id.change_pass_repeat_pass, "nove-heslo3")
        change.click(R.id.change_pass)
        waitUntil { change.isFinishing }
        assertTrue(LocalApp.server.call("auth_login", """["$phone","nove-heslo3","t"]""", null).contains("\"result\""))
        // After the change, the old password is answered with the wrong-password message.
        assertTrue(LocalApp.server.call("auth_login", """["$phone","stare-heslo","t"]""", null).contains("Nesprávne heslo"))
    }
}
