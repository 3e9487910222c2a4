/*
 * Converts one credit-history JSON entry into a CreditTransaction. "value" becomes a Credits
 * amount, the status comes from toCreditStatus applied to the whole entry, and "date_add" is
 * converted through date.
 */
package api

import model.CreditTransaction
import model.Credits
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.int
import sk.evlenex.bistro.bistroapi.string

internal object CreditTransactionParser : (Json) -> CreditTransaction {
    override fun invoke(it: Json): CreditTransaction {
        return CreditTransaction(
            credit = Credits(it["value"].int),
            status = toCreditStatus(it),
            date = it["date_add"].date,
            description = it["description"].string
        )
    }
}
