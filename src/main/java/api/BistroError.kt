/*
 * A closed set of failure outcomes, each carrying only the data needed to handle it; because the
 * class is sealed, a when over it can be exhaustive without an else branch.
 */
package api

import core.model.DsaError
import model.CartError
import model.LogoutUserData
import shared.Text

sealed class BistroError {
    data class Http(val e: HttpError) : BistroError()
    /**
     * Keeps the request URL, body and raw JSON with the parse message, so the failing exchange can
     * be inspected; only url may be null.
     */
    data class Parsing(
        val url: String?,
        val postBody: String,
        val json: String,
        val e: String
    ) : BistroError()

    /**
     * Here the response was read and held a numeric code; title and message are nullable, so
     * display code needs a fallback.
     */
    data class ErrorCode(
        val url: String?, val postBody: String,
        val json: String, val code: Int, val title: String?, val message: String?,
        val variableSymbol: String?
    ) : BistroError()

    data class UpdateApplication(val message: String) : BistroError()
    data class Backpressure(val message: String) : BistroError()
    /**
     * Holds a redirect target rather than failure text; variableSymbol is optional here and in
     * GooglePay3DSecure.
     */
    data class PaymentRedirect(val redirect: String, val variableSymbol: String?) :
        BistroError()

    data class GooglePay3DSecure(val html3DSecure: String, val variableSymbol: String?) :
        BistroError()

    data class GooglePayErrors(val errorMessage: String) : BistroError()
    data class CartErrors(val errors: List<CartError>) : BistroError()
    data class DsaErrorMessage(val errorMessage: Text, val data: List<DsaError>) : BistroError()
    data class CheckoutInvalidData(val invalidFields: List<String>) : BistroError()
    data class InvalidAddress(val invalidStreet: Boolean) : BistroError()
    data class LogoutUser(val data: LogoutUserData) : BistroError()
    data class BlockedUser(val message: String) : BistroError()
}
