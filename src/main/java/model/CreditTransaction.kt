package model

import java.util.Date

/**
 * A credit transaction.
 * @name credit The detailed credit information.
 * @name status The credit status.
 * @name date The date of the transaction.
 * @name description Description of the detail.
 */
data class CreditTransaction(val credit: Credits, val status: CreditStatus,
                             val date: Date,
                             val description: String)
