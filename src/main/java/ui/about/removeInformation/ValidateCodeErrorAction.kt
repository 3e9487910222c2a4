/*
 * Error callback for phone-code validation. Invalid-hash, expired-hash or
 * registered-account-exists errors finish the activity, and every error also sends the
 * validation-reset message.
 */
package ui.about.removeInformation

import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.send
import core.UserMsg

internal class ValidateCodeErrorAction(private val error: BistroError, private val activity: RemoveUserSendCode) : () -> Unit {
    override fun invoke() {
        if (error.isErrorCode(ErrorCodes.removeUserInvalidHash) || error.isErrorCode(ErrorCodes.removeUserExpiredHash) || error.isErrorCode(ErrorCodes.removeUserRegisteredAccountExist)) {
            activity.finish()
        }
        send(UserMsg.RemoveUserValidatePhoneCodeReset)
    }
}
