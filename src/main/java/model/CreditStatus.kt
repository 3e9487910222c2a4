package model

/**
 * @description Status description.
 * @availability The availability status.
 */
data class CreditStatus(val description: String, val availability: CreditAvailability)
