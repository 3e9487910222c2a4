/*
 * Typed agreement id; data class equality compares the wrapped string.
 */
package model

data class AgreementID(val value: String)
