/*
 * Shows the details of a user whose data is about to be removed and lets them confirm the removal.
 * The details come from a JSON intent extra. The confirm button sends `RemoveUserConfirm`, and the
 * outcome comes back through the shared state read with `selectState` as `removeUserConfirm`,
 * which drives the dialogs on each recomposition. A loading state adds a progress dialog, a result
 * shows a message dialog that may lead to a second popup dialog, and a failure shows either the
 * unexpected-error dialog or a standard error dialog. The actions that close a result send
 * `RemoveUserConfirmReset`, which clears that state so the dialogs are no longer composed.
 */
package ui.about.removeInformation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import api.ErrorCodes
import api.isErrorCode

import app.gson
import app.send

import common.BaseActivityWithCompose
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog

import core.UserMsg

import functional.State
import functional.getValueOrNull

import model.DeleteUserInfo

import shared.selectState

import sk.evlenex.bistro.R

import ui.startHomeActivityClear
import ui.common.Toolbar
import ui.common.bistroButtonWithText
import ui.common.dialogButton
import ui.common.dialogDescription
import ui.common.dialogTitle
import ui.common.errorDialog
import ui.common.progressDialog

/**
 * Activity whose whole Compose content is the removal confirmation screen.
 */
class RemoveInformationUserInfo : BaseActivityWithCompose() {
    @Composable
    override fun Content() {
        removeInformationUserInfo()
    }

    @Composable
    private fun removeInformationUserInfo() {
        // If the extra is missing, `userInfo` stays null. Every detail line is then hidden, and
        // the remove button does nothing because there is no `phoneHash` to send.
        val userInfoJSON = intent.getStringExtra("USER_INFO")
        val userInfo: DeleteUserInfo? = userInfoJSON?.let { gson.fromJson(it, DeleteUserInfo::class.java) }
        // This is null until a removal request has been made, so no dialog appears on first
        // display.
        val removeUserConfirm = selectState { it.removeUserConfirm }

        return Column {
            Toolbar(stringResource(R.string.remove_user_info_title), onClose = { onBackPressed() })
            // The progress dialog overlays the screen content, which is still drawn below it.
            if (removeUserConfirm is State.Loading)
                progressDialog(stringResource(R.string.remove_user_info_loading))
            // This runs only when the state holds a result value. `showPopupDialog` is saved
            // across recreation, so an open popup survives a rotation.
            removeUserConfirm?.getValueOrNull()?.let { removeUserConfirm ->
                val showPopupDialog = rememberSaveable { mutableStateOf(false) }

                // With a message, the dialog can only be closed through its button, because both
                // back press and outside taps are disabled.
                removeUserConfirm.message?.let { message ->
                    AlertDialog(
                        onDismissRequest = { },
                        confirmButton = { dialogButton(stringResource(R.string.remove_user_info_dialog_positive)) {
                            // When a popup is present, the reset is held back. Resetting here
                            // would drop the result, and with it the popup this flag is about to
                            // show.
                            if (removeUserConfirm.popup != null) {
                                showPopupDialog.value = true
                            } else {
                                send(UserMsg.RemoveUserConfirmReset)
                                // The state is cleared before navigating, so the result is not
                                // shown again if this screen is reopened.
                                startHomeActivityClear(2)
                            }
                        } },
                        title = { dialogTitle(message) },
                        text = null,
                        backgroundColor = colorResource(R.color.white),
                        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                    )
                } ?: run {
                    // When a result has no message, this runs directly during composition: the
                    // state is cleared and the activity closes without showing any dialog.
                    send(UserMsg.RemoveUserConfirmReset)
                    finish()
                }

                // The message dialog stays composed while the popup is shown, because only the
                // reset removes the result that both dialogs read.
                if (showPopupDialog.value) {
                    // The popup's title and message are each optional, and a missing one leaves
                    // that slot empty. Confirming clears the state and goes home the same way as
                    // the message dialog.
                    removeUserConfirm.popup?.let {
                        AlertDialog(
                            onDismissRequest = { },
                            confirmButton = { dialogButton(stringResource(R.string.remove_user_info_dialog_positive)) {
                                send(UserMsg.RemoveUserConfirmReset)
                                startHomeActivityClear(2)
                            } },
                            title = { it.title?.let { title -> dialogTitle(title) } },
                            text = { it.message?.let { message -> dialogDescription(message) } },
                            backgroundColor = colorResource(R.color.white),
                            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                        )
                    }
                }
            }
            // A failure carries its error in `value`, which selects one of two error paths.
            if (removeUserConfirm is State.Failure) {
                val error = removeUserConfirm.value
                if (shouldShowUnExceptedDialog(error)) {
                    // The unexpected-error dialog is shown and the state is reset in the same
                    // composition, so this branch is not entered again on the next recomposition.
                    showUnExceptedDialog(error, LocalContext.current)
                    send(UserMsg.RemoveUserConfirmReset)
                } else {
                    errorDialog(
                        error = error,
                        primaryButton = stringResource(R.string.remove_user_info_dialog_positive),
                        onPrimaryAction = {
                            if (error.isErrorCode(ErrorCodes.removeUserRegisteredAccountExist)) {
                                // Only this error code leads away from the screen. Any other error
                                // just resets the state and leaves the user here, where they can
                                // press remove again.
                                startHomeActivityClear(3)
                            }
                            send(UserMsg.RemoveUserConfirmReset)
                        },
                        onDismiss = {}
                    )
                }
            }

            // The body scrolls vertically and keeps 36dp of space below the button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(0.dp, 0.dp, 0.dp, 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier
                        .padding(24.dp)
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    backgroundColor = colorResource(R.color.white),
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The 110dp header holds a 64dp coloured band and a 70dp avatar pushed
                        // 24dp down. The avatar spans 24dp to 94dp, so it straddles the band's
                        // lower edge and still fits inside the header.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(110.dp),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(64.dp)
                                    .background(colorResource(R.color.primary)),
                                contentAlignment = Alignment.TopCenter
                            ) { }

                            Image(
                                painter = painterResource(R.drawable.driver_avatar),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .size(70.dp)
                                    .clip(CircleShape)
                                    .border(2.dp, colorResource(R.color.white), CircleShape)
                            )
                        }

                        Column(
                            modifier = Modifier.padding(bottom = 24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Each detail line is drawn only when its field is non-null, so a
                            // partial `userInfo` yields a shorter card.
                            userInfo?.phone?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(R.color.primary),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                            userInfo?.name?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(R.color.on_background),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                            userInfo?.email?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(R.color.on_background),
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                            // The order count picks a plural form: 1 uses the singular string, 2
                            // to 4 use the "few" string, and anything else, including 0 and 5 or
                            // more, uses the "more" string. For example, 3 gives "few" and 7 gives
                            // "more". The count is passed as the format argument.
                            userInfo?.orderCount?.let {
                                val textResourceId = when {
                                    it.toInt() == 1 -> R.string.remove_user_info_orders_one
                                    it.toInt() in 2..4 -> R.string.remove_user_info_orders_few
                                    else -> R.string.remove_user_info_orders_more
                                }
                                Text(
                                    text = stringResource(textResourceId, it),
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(R.color.on_background),
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // The phone number is inserted into the description. An empty string is used when
                // there is no phone, so the format call always gets an argument.
                Text(
                    text = stringResource(R.string.remove_user_info_desc, userInfo?.phone ?: ""),
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 66.dp),
                    color = colorResource(R.color.on_background_lighter),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                // The button only sends the request. Its loading, result and failure arrive later
                // through `removeUserConfirm` and are handled by the dialogs above.
                bistroButtonWithText(stringResource(R.string.remove_user_info_remove_button)) {
                    userInfo?.phoneHash?.let { phoneHash ->
                        send(UserMsg.RemoveUserConfirm(phoneHash))
                    }
                }
            }
        }
    }
}
