/*
 * Holds a single ComfortCardBankResponse as its data.
 */
package ui

data class ComfortCardBankResponseWrapper(
    val data: ComfortCardBankResponse
)
