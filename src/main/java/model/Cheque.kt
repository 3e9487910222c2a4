package model

/**
 * A cheque.
 * @name the cheque name
 * @chequeID The identifier of the cheque
 * @slug Identifier slug
 */
data class Cheque (
        val chequeID: String,
        val langID: String?,
        val name: String?,
        val slug: String?
)
