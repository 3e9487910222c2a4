/*
 * Builds a Compose screen where the user enters a phone number to request removal of their data.
 * Pressing the button or the keyboard's Done key first gets a reCaptcha token, then sends
 * RemoveUserVerifyPhone with the typed number and that token. The result comes back through the
 * removeUserVerifyPhone slice of shared state, and the bottom of the layout branches on it.
 * Loading shows a progress dialog. A value opens the code-entry screen, then the state is reset
 * and this activity finishes. A failure shows one of two error dialogs, and each path eventually
 * sends RemoveUserVerifyPhoneReset so the stored result does not keep acting on later
 * compositions.
 */
package ui.about.removeInformation

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.logCrash
import app.send
import common.BaseActivityWithCompose
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.string
import core.UserMsg
import functional.State
import functional.getValueOrNull
import kotlinx.coroutines.launch
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Toolbar
import ui.common.bistroButtonWithText
import ui.common.errorDialog
import ui.common.progressDialog
import ui.common.reCaptcha

class RemoveUserSendPhone : BaseActivityWithCompose() {

    @Composable
    override fun Content() {
        removeUserSendSMS()
    }

    @Composable
    private fun removeUserSendSMS() {
        // The requester is attached to the phone TextField below. The LaunchedEffect keyed on Unit
        // runs once when the screen first enters composition and moves focus into that field.
        val focusRequester = FocusRequester()

        // The Loading, value and Failure handling at the end of the column all read this one
        // value, so each change of the shared slice decides which dialog or navigation happens.
        val verifyPhone = selectState { it.removeUserVerifyPhone }
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        val activity = LocalContext.current as? Activity

        LaunchedEffect(Unit){
            focusRequester.requestFocus()
        }
        // The full-size Box pins the snackbar host to the bottom center. Only the reCaptcha
        // failure callbacks post messages to it, through coroutineScope, because showSnackbar
        // suspends.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ){
            SnackbarHost(hostState = snackbarHostState)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Toolbar(
                title = stringResource(R.string.remove_user_phone_title),
                onBack = { onBackPressed() }
            )
            // The column scrolls so the texts, field, button and disclaimer stay reachable when
            // they do not fit the screen height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        bottom = 66.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(R.string.remove_user_phone_desc_first),
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .padding(top = 36.dp),
                    color = colorResource(id = R.color.on_background),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(R.string.remove_user_phone_desc_second),
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .padding(top = 16.dp),
                    color = colorResource(id = R.color.on_background_lighter),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )

                
                // rememberSaveable keeps the typed number across configuration changes. It starts
                // empty, and it is sent exactly as typed: nothing here checks its format or
                // whether it is empty.
                val phoneNumber = rememberSaveable { mutableStateOf("") }
                val keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    )
                // Done on the keyboard runs the same reCaptcha flow as the button below. The first
                // lambda receives the token as it and sends it with the number. The second lambda
                // receives the failure and reports it.
                val keyboardActions = KeyboardActions(
                    onDone = {
                        (activity as BaseActivityWithCompose).reCaptcha(
                            "app/dataDelete/sendSms",
                            {
                                send(
                                    UserMsg.RemoveUserVerifyPhone(
                                        phoneNumber.value,
                                        it
                                        )
                                )
                            },
                            {
                                coroutineScope.launch {
                                    // The snackbar text is chosen like this: a message such as
                                    // "Failed to connect to host" shows error_connection_problem.
                                    // Any other non-null message, such as "timeout", is shown as
                                    // is. A null message falls back to recaptch_error.
                                    snackbarHostState.showSnackbar(
                                        if((it.message != null) && it.message!!.contains("Failed to connect")){
                                            this@RemoveUserSendPhone.string(R.string.error_connection_problem)
                                        } else it.message ?: this@RemoveUserSendPhone.string(R.string.recaptch_error)
                                    )
                                }
                                // The failure is also logged with a prefix. A null message
                                // produces the log text "ReCaptcha: null".
                                logCrash("ReCaptcha: " + it.message)
                            }
                        )
                    }
                )
                val textFieldColors = TextFieldDefaults.textFieldColors(
                    backgroundColor = colorResource(id = R.color.background)
                )
                TextField(
                    value = phoneNumber.value,
                    onValueChange = { phoneNumber.value = it },
                    modifier = Modifier
                        .padding(36.dp)
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    label = { Text(text = "Telefónne číslo") },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                    colors = textFieldColors
                )

                // This button repeats the keyboard action's reCaptcha call and callbacks, so a
                // change to one path has to be made in the other as well.
                bistroButtonWithText(
                    stringResource(R.string.remove_user_phone_button)
                ) {
                    (activity as BaseActivityWithCompose).reCaptcha(
                        "app/dataDelete/sendSms",
                        {
                            send(
                                UserMsg.RemoveUserVerifyPhone(
                                    phoneNumber.value,
                                    it
                                )
                            )
                        },
                        {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(
                                    if((it.message != null) && it.message!!.contains("Failed to connect")){
                                        this@RemoveUserSendPhone.string(R.string.error_connection_problem)
                                    } else it.message ?: this@RemoveUserSendPhone.string(R.string.recaptch_error)
                                )
                            }
                            logCrash("ReCaptcha: " + it.message)
                        }
                    )
                }

                this@RemoveUserSendPhone.reCaptchaDisclaimer(Modifier.fillMaxWidth())

                // While the request is loading, the progress dialog is composed on every
                // recomposition. Every other state adds nothing at this point.
                when (verifyPhone) {
                    is State.Loading -> {
                        progressDialog(stringResource(R.string.remove_user_phone_loading))
                    }
                    else -> Unit
                }

                // The order matters here. The code-entry screen is started with the same number
                // and the returned value. The reset is then sent so the stored success does not
                // trigger this navigation again. Finally finish() removes this screen, so Back
                // does not return to it.
                verifyPhone?.getValueOrNull()?.let {
                    startRemoveInformationUnLoggedSendCode(
                        phoneNumber.value,
                        it
                    )
                    send(
                        UserMsg.RemoveUserVerifyPhoneReset
                    )
                    finish()
                }

                (verifyPhone as? State.Failure)?.let {
                    val error = it.value
                    // An unexpected error is shown through the context dialog and reset at once.
                    // Otherwise it would be shown again on every recomposition while the state
                    // stays Failure.
                    if (shouldShowUnExceptedDialog(error)) {
                        showUnExceptedDialog(error, LocalContext.current)
                        send(
                            UserMsg.RemoveUserVerifyPhoneReset
                        )
                    } else {
                        // In the errorDialog path, only the button sends the reset. onDismiss does
                        // nothing, so dismissing the dialog leaves the Failure state in place.
                        errorDialog(error,
                            message = stringResource(R.string.remove_user_phone_dialog_positive),
                            onButton = {
                                send(
                                    UserMsg.RemoveUserVerifyPhoneReset
                                )
                            },
                            onDismiss = {})
                    }
                }
            }
        }
    }
}
