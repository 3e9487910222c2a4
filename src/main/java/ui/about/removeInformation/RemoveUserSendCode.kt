/*
 * Screen that asks for a five-digit SMS code before the user's information is removed. At creation
 * it registers an SMS Retriever receiver. A successful retrieval opens the system consent screen,
 * and the result handler puts the code it extracts into codeFromSms. The Compose content watches
 * codeFromSms, copies the code into a hidden text field, and sends RemoveUserValidatePhoneCode
 * once that field holds five characters. A one-second ticker drives a resend countdown, which on
 * expiry reruns reCaptcha and RemoveUserVerifyPhone; failures of either request show a dialog and
 * send the matching reset message.
 */
package ui.about.removeInformation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.BistroError
import app.logCrash
import app.send
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import common.BaseActivityWithCompose
import common.extractExactNumberOftDigits
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import core.UserMsg
import functional.State
import functional.getValueOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.DeleteUserInfo
import shared.AtomicCache
import shared.getFlow
import shared.selectState
import shared.updateFlow
import sk.evlenex.bistro.R
import ui.common.errorDialog
import ui.common.noRippleClickable
import ui.common.progressDialog
import ui.common.reCaptcha
import ui.common.Toolbar

class RemoveUserSendCode : BaseActivityWithCompose() {

    /**
     * Built with request code 55555, the same literal onActivityResult matches, so the two numbers
     * must be changed together.
     */
    val smsReceiver =
        smsBroadcastReceiver(55555)
    /**
     * Code taken from the consent result, or null when none is waiting; the composable sets it
     * back to null after copying it so one SMS fills the field only once.
     */
    val codeFromSms = AtomicCache<String?>(null)
    /**
     * Emits 0, 1, 2, … with a one-second delay before each value, so it serves as elapsed seconds
     * since collection began; being a cold flow, every new collection starts again from 0.
     */
    val timer: Flow<Int> = (0..Int.MAX_VALUE)
        .asFlow()
        .onEach { delay(1000) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requiring SmsRetriever.SEND_PERMISSION limits which senders can deliver this broadcast;
        // the null handler means onReceive runs on the main thread.
        registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
        // Consent listening starts only on a fresh creation, not when the activity is rebuilt from
        // saved state; the null sender accepts a message from any number.
        if (savedInstanceState == null) {
            SmsRetriever.getClient(this).startSmsUserConsent(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(smsReceiver)
    }

    /**
     * Declared as an Activity extension so startActivityForResult inside onReceive launches from
     * this activity and its result returns to onActivityResult.
     */
    fun Activity.smsBroadcastReceiver(requestCode: Int): BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Drops broadcasts with another action, no extras or no Status before looking at
                // the status code.
                if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
                val extras = intent.extras ?: return
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
                // Any status code other than SUCCESS is ignored, leaving manual entry as the only
                // path.
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent =
                        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                    try {
                        // The consent screen shows the message and asks the user to allow it to be
                        // read; its answer arrives in onActivityResult under requestCode.
                        startActivityForResult(consentIntent, requestCode)
                    } catch (e: ActivityNotFoundException) {
                        // No consent screen available; the code has to be typed in manually.
                    }
                }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            55555 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The extra holds the whole message text; codeFromSms is set only when
                    // extractExactNumberOftDigits(5) returns a value, otherwise nothing changes.
                    data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                        ?.let { message ->
                            message.extractExactNumberOftDigits(5)?.let { code ->
                                codeFromSms.updateFlow { code }
                            }
                        }
                } else {
                    // Covers a refused or cancelled consent and an OK result without data; it is
                    // only logged, and the user can still type the code.
                    logCrash("SMS_CONSENT_REQUEST - $resultCode")
                }
            }
        }
    }

    @Composable
    override fun Content() {
        removeUserValidatePhone()
    }

    @Composable
    private fun removeUserValidatePhone() {
        // Both extras are required; if either is missing the !! throws while the screen is
        // composed.
        val phone = intent.getStringExtra("PHONE_NUMBER")!!
        val hash = intent.getStringExtra("PHONE_HASH")!!
        val code by codeFromSms.getFlow().collectAsState(null)
        // Holds the typed or pasted digits and survives recreation; it is the single source for
        // the five boxes below.
        val codeField = rememberSaveable { mutableStateOf("") }
        val timer by this.timer.collectAsState(0L)
        // Countdown deadline in timer ticks, with the shown seconds equal to timerSec minus timer,
        // floored at 0; with the initial 60, tick 15 shows "45 s".
        val timerSec = rememberSaveable { mutableStateOf(60L) }
        val codeValidationState = selectState { it.removeUserValidatePhoneCode }
        val verifyPhoneState = selectState { it.removeUserVerifyPhone }
        val focusRequester = FocusRequester()
        val keyboardController = LocalSoftwareKeyboardController.current
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Runs during composition: once a fifth character arrives the code is sent and the field
        // cleared, so the next recomposition does not send it again; typing "1234" waits, typing
        // "5" sends "12345".
        if (codeField.value.length == 5) {
            send(UserMsg.RemoveUserValidatePhoneCode(phone, hash, codeField.value))
            codeField.value = ""
        }
        // Copies the SMS code into the field and clears the cache; the following recomposition
        // sees five characters and sends it through the block above.
        if (code?.length == 5) {
            codeField.value = "${codeFromSms.value()}"
            codeFromSms.updateFlow { null }
        }
        // Focuses the hidden field once on entry so keyboard input goes straight into the code.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // One progress dialog serves both the code check and the resend request.
        if (codeValidationState is State.Loading || verifyPhoneState is State.Loading) {
            progressDialog(stringResource(R.string.remove_user_code_loading))
        }
        // On success the DeleteUserInfo result goes to startRemoveInformationUserInfo, the
        // validation state is reset so the result is not handled again, and the screen closes.
        codeValidationState?.getValueOrNull()?.let { result: DeleteUserInfo ->
            startRemoveInformationUserInfo(result)
            send(UserMsg.RemoveUserValidatePhoneCodeReset)
            finish()
        }
        (codeValidationState as? State.Failure)?.let { failure ->
            val error: BistroError = failure.value
            // Errors that shouldShowUnExceptedDialog accepts go to the generic dialog and reset at
            // once; others stay in an errorDialog until either of its callbacks sends the reset.
            when {
                error.shouldShowUnExceptedDialog() -> {
                    showUnExceptedDialog(error, this@RemoveUserSendCode)
                    send(UserMsg.RemoveUserValidatePhoneCodeReset)
                }
                else -> {
                    errorDialog(
                        error,
                        stringResource(R.string.remove_user_code_dialog_positive),
                        { send(UserMsg.RemoveUserValidatePhoneCodeReset) },
                        { send(UserMsg.RemoveUserValidatePhoneCodeReset) }
                    )
                }
            }
        }
        (verifyPhoneState as? State.Failure)?.let { failure ->
            val error: BistroError = failure.value
            // Same handling for the resend request, using RemoveUserVerifyPhoneReset so a failure
            // here leaves the code check untouched.
            when {
                error.shouldShowUnExceptedDialog() -> {
                    showUnExceptedDialog(error, this@RemoveUserSendCode)
                    send(UserMsg.RemoveUserVerifyPhoneReset)
                }
                else -> {
                    errorDialog(
                        error,
                        stringResource(R.string.remove_user_code_dialog_positive),
                        { send(UserMsg.RemoveUserVerifyPhoneReset) },
                        { send(UserMsg.RemoveUserVerifyPhoneReset) }
                    )
                }
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Shows the countdown snackbars and whatever ReCaptchaErrorHandler reports through
            // snackbarHostState.
            SnackbarHost(hostState = snackbarHostState)
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                title = stringResource(R.string.remove_user_code_title),
                onBackClick = { onBackPressed() }
            )
            // Invisible field that receives the keyboard input shown in the code boxes below.
            TextField(
                value = codeField.value,
                onValueChange = { codeField.value = it },
                modifier = Modifier
                    .size(1.dp)
                    .alpha(0.0000001f)
                    .focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            // The boxes cannot be edited themselves, so a tap anywhere in this area refocuses the
            // hidden field and opens the keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.img_sms),
                    contentDescription = null,
                    modifier = Modifier.padding(24.dp)
                )
                Text(
                    text = stringResource(R.string.remove_user_code_desc),
                    modifier = Modifier.padding(horizontal = 36.dp),
                    color = colorResource(R.color.on_background),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each box shows one character or an empty string; indices 0 to 4 match the
                    // five-character length that triggers sending.
                    codeNumber("${codeField.value.getOrNull(0) ?: ""}")
                    codeNumber("${codeField.value.getOrNull(1) ?: ""}")
                    codeNumber("${codeField.value.getOrNull(2) ?: ""}")
                    codeNumber("${codeField.value.getOrNull(3) ?: ""}")
                    codeNumber("${codeField.value.getOrNull(4) ?: ""}")
                }
                // Negative remainders show as 0; with timerSec 60 and timer 75 the label reads "0
                // s" instead of "-15 s".
                Text(
                    text = "${(timerSec.value - timer.toLong()).takeIf { it >= 0 } ?: 0} s",
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = colorResource(R.color.on_background_lighter),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .noRippleClickable {
                            // While time remains, a tap only shows the remaining seconds; for
                            // example at tick 20 with timerSec 60 the snackbar says "40 s".
                            val remaining = timerSec.value - timer.toLong()
                            if (remaining > 0) {
                                coroutineScope.launch {
                                    snackbarHostState.showSnackbar("$remaining s")
                                }
                            } else {
                                // The deadline moves to 60 seconds after now before reCaptcha
                                // runs, so further taps while the request is pending only show the
                                // snackbar; at tick 70 timerSec becomes 130.
                                timerSec.value = timer.toLong() + 60
                                // Starts consent listening again so the newly requested SMS can be
                                // picked up by the receiver.
                                SmsRetriever.getClient(context).startSmsUserConsent(null)
                                // The value reCaptcha passes to its success callback is sent with
                                // the phone in RemoveUserVerifyPhone; errors go to
                                // ReCaptchaErrorHandler, which gets the scope, this activity and
                                // the snackbar host.
                                reCaptcha(
                                    "app/dataDelete/sendSms",
                                    { send(UserMsg.RemoveUserVerifyPhone(phone, it)) },
                                    ReCaptchaErrorHandler(coroutineScope, this@RemoveUserSendCode, snackbarHostState)
                                )
                            }
                        }
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.remove_user_code_unsent_desc),
                        color = colorResource(R.color.on_background_lighter),
                        fontSize = 13.sp
                    )
                    Text(
                        text = stringResource(R.string.remove_user_code_unsent_resend),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.secondary),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
