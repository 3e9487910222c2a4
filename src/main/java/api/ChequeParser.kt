/*
 * Wraps toCheque as a (Json) -> Cheque function object for callers expecting a parser.
 */
package api

import model.Cheque
import sk.evlenex.bistro.bistroapi.Json

internal object ChequeParser : (Json) -> Cheque {
    override fun invoke(json: Json): Cheque {
        return toCheque(json)
    }
}
