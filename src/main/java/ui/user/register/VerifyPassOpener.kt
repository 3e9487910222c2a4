/*
 * Tells phone verification whether it serves registration or password change.
 */
package ui.user.register

sealed class VerifyPassOpener {
    class Register(val phoneNumber: String, val pass: String): VerifyPassOpener()
    class ChangePass(val phoneNumber: String): VerifyPassOpener()
}
