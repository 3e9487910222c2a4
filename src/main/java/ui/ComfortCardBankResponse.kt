/*
 * Outcome of the bank's add-card flow, either a possibly null card or error details.
 */
package ui

import model.ComfortPayCard

sealed class ComfortCardBankResponse {
    data class Success(val card: ComfortPayCard?) : ComfortCardBankResponse()

    data class Failure(
        val code: Int,
        val title: String?,
        val message: String?,
    ) : ComfortCardBankResponse()
}
