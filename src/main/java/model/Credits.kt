package model

/**
 * Credit points; 25 of them are worth 0.50 € (see toMoney).
 */
data class Credits(val value: Int)
