/*
 * Carries a phone number, its hash and a verification code.
 */
package model

data class VerifyPhoneCode(val phone: String, val phoneHash: String, val code: String)
