/*
 * Turns one cart agreement JSON object into an Agreement with its id, text, optional terms URL and
 * required flag.
 */
package api

import model.Agreement
import model.AgreementID
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getNullBool
import sk.evlenex.bistro.bistroapi.getNullString
import sk.evlenex.bistro.bistroapi.getString

/** Extracts an agreement from cart JSON. */
object ParseCartAgreement: (Json) -> Agreement {
    override fun invoke(agreement: Json): Agreement {
        val id = AgreementID(agreement.get("id_agreement").getString())
        val text = agreement.get("text").getString()
        val termsUrl = agreement.get("terms_url").getNullString()
        // A missing or null required flag counts as false, so agreements default to optional.
        val required: Boolean = agreement.get("required").getNullBool() ?: false
        return Agreement(id, text, termsUrl, required)
    }
}
