/*
 * Defines the closed set of login-related messages, each a BaseMsg subtype; payload-free cases are
 * singleton objects and the rest are classes holding phone numbers, passwords, verification codes
 * or tokens as strings.
 */
package core

import gr.BaseMsg

/**
 * Being sealed, a when over LoginMsg can cover every case without an else branch.
 */
sealed class LoginMsg : BaseMsg {
    object ResetSessionError : LoginMsg()

    /**
     * These are plain classes, not data classes, so two instances with equal fields still compare
     * unequal.
     */
    class SendVerifySms(
        val phone: String,
        val recaptchaToken: String,
    ) : LoginMsg()

    class ValidatePhoneCode(
        val phone: String,
        val phoneHash: String,
        val code: String,
    ) : LoginMsg()

    class VerifyBistroPhone(
        val phone: String,
    ) : LoginMsg()

    class LogInBistro(
        val phone: String,
        val password: String,
        val recaptchaToken: String,
    ) : LoginMsg()

    class ChangePassword(
        val phone: String,
        val password: String,
        val phoneHash: String,
        val code: String,
    ) : LoginMsg()

    class RegisterBistro(
        val phone: String,
        val password: String,
        val phoneHash: String,
        val code: String,
    ) : LoginMsg()

    class LogInFacebook(
        val token: String,
    ) : LoginMsg()

    object Logout : LoginMsg()

    class LogInPokec(
        val accessToken: String,
    ) : LoginMsg()

    class UpdateAccessToken(
        val accessToken: String,
    ) : LoginMsg()
}
