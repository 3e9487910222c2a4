/*
 * Requests an SMS code once for the phone number passed in the launching intent, sends an OrderMsg
 * when the user backs out, and asks for the soft keyboard whenever the screen resumes.
 */
package ui

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.logCrash
import app.send
import common.BaseActivity
import common.getInputMethodManager
import common.ui
import core.OrderMsg
import sk.evlenex.bistro.databinding.CheckoutCheckoutVerifyPhoneNumberBinding

class VerifyPhoneNumberActivity : BaseActivity(ui(CheckoutCheckoutVerifyPhoneNumberBinding::inflate, CheckoutCheckoutVerifyPhoneNumberBinding::verifyPhoneNumber)) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the activity is being recreated, so the code is requested only on
        // first creation.
        if (savedInstanceState == null) {
            // The !! throws if the launching intent carries no "phone_number" extra.
            val phoneNumber = intent.getStringExtra("phone_number")!!
            OrderMsg.RequestSmsCode(phoneNumber).send()
        }
    }

    override fun onBackPressed() {
        // The cancel message is sent before super, which may finish the activity.
        OrderMsg.PhoneVerificationCanceled.send()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // A failure to show the keyboard is logged instead of crashing the screen.
        runCatching { getInputMethodManager().showSoftInput(null, InputMethodManager.SHOW_IMPLICIT) }
            .onFailure(::logCrash)
    }

}
