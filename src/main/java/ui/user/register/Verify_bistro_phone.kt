/*
 * Runs the phone-verification screen, where a user enters a six-digit SMS code either to finish
 * registering or to change a password. It reads the opener from the activity intent and requests a
 * reCaptcha token, which is sent with the phone number to get a code texted. It also asks the SMS
 * consent API to read the incoming message. A phone hash from the send result is kept in an
 * activity-scoped ViewModel. A hidden text field gathers the digits; once it holds six, the code
 * goes out with that hash, and the bound results decide whether to finish, open the
 * change-password screen or show an error.
 */
package ui.user.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import analytics.*
import api.*
import app.*
import common.*
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textview.MaterialTextView
import core.LoginMsg
import functional.*
import shared.*
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RegisterVerifyPhoneBinding
import ui.common.*

private const val SMS_CONSENT_REQUEST = 55555

/**
 * Intent extra key that holds the opener serialized as JSON.
 */
private const val VERIFY_OPENER = "VERIFY_OPENER"

/**
 * The opener is wrapped in VerifyPassOpenerWrapper before serializing, and verifyPhoneNumber
 * unwraps `.data` when reading it back, so writer and reader must keep the same wrapper.
 */
fun View.startVerifyPhoneNumber(opener: VerifyPassOpener) = context.startActivity(
  Intent(context, VerifyPhoneNumberActivity::class.java).apply {
    putExtra(VERIFY_OPENER, VerifyPassOpenerWrapper(opener).toJson())
  }
)

fun RegisterVerifyPhoneBinding.verifyPhoneNumber(): TextWatcher {
  val root = this.root
  // The `!!` makes the screen crash if the activity was started without this extra, so it must be
  // opened through startVerifyPhoneNumber.
  val opener = intent.getStringExtra(VERIFY_OPENER)!!.fromJson<VerifyPassOpenerWrapper>().data

  val progress =
    root.context.progressDialog(
      root.context.getString(R.string.verify_register_dialog_please_wait),
      root.context.getString(R.string.verify_register_dialog_sending)
    )

  // Both opener variants carry a phone number; this `when` lists both of them without an `else`.
  val phoneNumber = when (opener) {
    is VerifyPassOpener.Register -> opener.phoneNumber
    is VerifyPassOpener.ChangePass -> opener.phoneNumber
  }

  // The receiver passes the SMS consent result back under SMS_CONSENT_REQUEST, which the
  // onActivityResult handler below matches.
  val smsBroadCastReceiver = root.smsBroadcastReceiver(SMS_CONSENT_REQUEST)
  // Requiring SmsRetriever.SEND_PERMISSION limits which senders can deliver this broadcast.
  root.activity.registerReceiver(
    smsBroadCastReceiver,
    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
    SmsRetriever.SEND_PERMISSION,
    null
  )
  // Each time this function runs it registers the receiver once, and it is unregistered when the
  // root view detaches.
  root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(view: View) {
      root.activity.unregisterReceiver(smsBroadCastReceiver)
    }

    override fun onViewAttachedToWindow(view: View) {}
  })
  // The first code request and the start of SMS consent happen once here, not on every call.
  root.doOnce {
    root.trackEvent("PhoneNumberVerification")
    root.activity.reCaptcha("app/auth/sendSMS",
      { send(LoginMsg.SendVerifySms(phoneNumber, it)) },
      {
        // A reCaptcha error whose message contains "Failed to connect" becomes the
        // connection-problem string; a null message falls back to recaptch_error.
        val message = it.message?.let {
          if (it.contains("Failed to connect")) {
            root.string(R.string.error_connection_problem)
          } else it
        }
        root.snackbarResumed(message ?: root.string(R.string.recaptch_error))
      }
      )
    // Passing a null sender lets consent match a message from any number.
    SmsRetriever.getClient(root.activity).startSmsUserConsent(null)
  }

  // When consent is granted, the first run of exactly six digits is written into the hidden field,
  // and the text listener below submits it.
  root.onActivityResult { requestCode, resultCode, data ->
    when (requestCode) {
      SMS_CONSENT_REQUEST -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
          val number = message?.extractExactNumberOftDigits(6)
          number?.let { verifyPhoneHiddenNumber.setString(it) }
        } else {
          logCrash("SMS_CONSENT_REQUEST - $resultCode")
        }
      }

    }
  }

  verifyPhoneScroll.hideKeyboardOnTouch()
  verifyPhonePhoneNumber.setString(phoneNumber)
  toolbar.toolbarHome.title = root.string(R.string.register_phone_verification_title)

  root.attachedScope {

    // Any non-null session value closes this screen.
    root.bind(S.session) { data ->
      data?.getValueOrNull()?.let {
        root.activity.finish()
      }
    }


    root.bind(S.sendVerifySms) { dataState ->
      when (dataState) {
        is State.Content -> {
          // The stored hash is read when six digits are entered; if no send has succeeded,
          // entering a code sends nothing.
          ViewModelProvider(root.activity).get(VerifyPhoneViewModel::class.java).phoneHash.updateFlow { dataState.value }
        }
        is State.Failure -> {
          when (val error = dataState.value) {
            is BistroError.ErrorCode -> {
              root.context.dialog(
                error.title,
                error.message,
                positiveText = root.string(R.string.verify_register_dialog_error_positive)
              )
            }
            else -> {
              if (error.shouldShowUnExceptedDialog())
                error.showUnExceptedDialog(root.context)
              else {
                root.snackbarResumed(error.getMessage(root.context))
              }
            }
          }
        }
        else -> Unit
      }
    }
    root.bind(S.validatePhoneCode) { dataState ->
      when (dataState) {
        is State.Content -> {
          // For the change-password path, a valid code closes this screen and opens the next one
          // with the phone, hash and code.
          root.finish()
          with(dataState.value) {
            root.startChangePassBistroActivity(phone, phoneHash, code)
          }
        }
        is State.Failure -> {
          when (val error = dataState.value) {
            is BistroError.ErrorCode -> {
              root.context.dialog(
                error.title,
                error.message,
                positiveText = root.string(R.string.validate_phone_error_positive)
              )
            }
            else -> {
              if (error.shouldShowUnExceptedDialog())
                error.showUnExceptedDialog(root.context)
              else {
                root.snackbarResumed(error.getMessage(root.context))
              }
            }
          }
        }
        else -> Unit
      }
    }
    root.bind(S.registerBistro) { dataState ->
      when (dataState) {
        is State.Content -> {
          // A successful registration calls adjustBistroSignUp and then closes the screen.
          root.activity.adjustBistroSignUp()
          root.activity.finish()
        }
        is State.Failure -> {
          val error = dataState.value

          when {
            // An expired code offers a resend; clearing the hidden field first empties the six
            // digit boxes so the new code is typed from the start.
            error.isErrorCode(ErrorCodes.userSmsCodeExpired) -> {
              root.context.dialog(
                (error as BistroError.ErrorCode).title,
                error.message,
                negativeText = root.string(R.string.verify_resend_error_negative),
                positiveText = root.string(R.string.verify_resend_2),
                onPositive = {
                  verifyPhoneHiddenNumber.setString("")
                  root.activity.reCaptcha(
                    "app/auth/sendSms",
                    { send(LoginMsg.SendVerifySms(phoneNumber, it)) },
                    {
                      val message = it.message?.let { msg ->
                        if (msg.contains("Failed to connect")) {
                          root.string(R.string.error_connection_problem)
                        } else msg
                      }
                      root.snackbarResumed(message ?: root.string(R.string.recaptch_error))
                    }
                  )
                }
              )
            }
            // Any other error code shows its title and message in a single-button dialog.
            error is BistroError.ErrorCode -> {
              root.context.dialog(
                error.title,
                error.message,
                positiveText = root.string(R.string.verify_resend_error_positive)
              )
            }
            else -> {
              // Errors that are not codes show either the unexpected-error dialog or a snackbar.
              if (error.shouldShowUnExceptedDialog())
                error.showUnExceptedDialog(root.context)
              else {
                root.snackbarResumed(error.getMessage(root.context))
              }
            }
          }

        }
        else -> Unit
      }
    }

    // One progress dialog covers all four request flows bound above.
    progress.showBy(
      null,
      root,
      listOf(
        S.sendVerifySms.flow,
        S.registerBistro.flow,
        S.session.flow,
        S.validatePhoneCode.flow
      )
    )
  }

  // A manual resend follows the same reCaptcha path as the first send and then shows a retry
  // snackbar.
  verifyResendSms.debounceClick {
    root.trackEvent("PhoneNumberVerificationSendSMS")
    root.activity.reCaptcha("app/auth/sendSMS",
      { send(LoginMsg.SendVerifySms(phoneNumber, it)) },
      {
        val message = it.message?.let {
          if (it.contains("Failed to connect")) {
            root.string(R.string.error_connection_problem)
          } else it
        }
        root.snackbarResumed(message ?: root.string(R.string.recaptch_error))
      }
      )
    root.snackbarResumed(root.string(R.string.checkout_sms_retry))
  }

  // Tapping the empty area focuses the hidden field and moves its cursor to the end, so typed
  // digits are appended.
  empty.debounceClick {
    verifyPhoneHiddenNumber.putCursorAtEnd()
    verifyPhoneHiddenNumber.showKeyboardNotForced(true)
  }

  // The list order sets the digit position: index i of each list shows character i.
  val numbersText = listOf(num1, num2, num3, num4, num5, num6)
  val verifyLine = listOf(line1, line2, line3, line4, line5, line6)


  // Draws whatever the hidden field already holds before any text changes.
  showSeparatedNumbers(verifyLine, numbersText, verifyPhoneHiddenNumber.getString())
  return verifyPhoneHiddenNumber.onTextChange { number ->
    showSeparatedNumbers(verifyLine, numbersText, number)
    // At six characters the code is sent as RegisterBistro or ValidatePhoneCode, depending on the
    // opener; the keyboard is hidden even when no hash is stored yet.
    if (number.length == 6) {
      val phoneHash = ViewModelProvider(root.activity).get(VerifyPhoneViewModel::class.java).phoneHash.value()
      phoneHash?.let {
        when (opener) {
          is VerifyPassOpener.Register -> {
            send(LoginMsg.RegisterBistro(phoneNumber, opener.pass, it, number))
          }
          is VerifyPassOpener.ChangePass -> {
            send(LoginMsg.ValidatePhoneCode(phoneNumber, it, number))
          }
        }
        root.trackEvent("PhoneNumberVerificationVerifySMS")
      }
      root.activity.hideKeyboard()
    }
  }
}

// Shows one digit per field and highlights the line under the next digit to enter.
@SuppressLint("SetTextI18n")
private fun showSeparatedNumbers(
  images: List<ImageView>,
  textViews: List<MaterialTextView>,
  text: String,
) {
  (0..5).forEach { i ->
    textViews[i].text = text.getOrNull(i)?.toString() ?: ""
  }

  // All underlines are reset to gray first, so only one can be red.
  images.forEach {
    it.setImageResource(R.drawable.edittext_line_gray)
  }

  // The red line marks the next position to fill: for "123" it is index 3; at six digits
  // getOrNull(6) is null, so no line is red.
  images.getOrNull(text.length)?.setImageResource(R.drawable.edittext_line_red)
}
