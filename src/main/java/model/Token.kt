package model

/**
 * Login token for each type of user
 */
sealed class Token {
    /**
     * Unlogged is the only variant without a token value string.
     */
    object Unlogged : Token()
    data class Bistro(val value: String) : Token()
    data class Facebook(val value: String) : Token()
    data class Azet(val value: String) : Token()
    data class Pokec(val value: String) : Token()
}
