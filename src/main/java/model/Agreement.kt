/*
 * Describes an agreement by id and text, with an optional url and a required flag.
 */
package model

data class Agreement(
    val id: AgreementID,
    val text: String,
    val url: String?,
    val required: Boolean
)
