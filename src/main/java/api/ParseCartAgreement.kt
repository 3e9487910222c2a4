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
        val id = AgreementID(getString(get(agreement, "id_agreement")))
        val text = getString(get(agreement, "text"))
        // The terms link may be null and reaches Agreement unchanged.
        val termsUrl = getNullString(get(agreement, "terms_url"))
        // A null from getNullBool means the agreement is treated as not required.
        val required: Boolean = getNullBool(get(agreement, "required")) ?: false
        return Agreement(id, text, termsUrl, required)
    }
}
