package model

/**
 * Represents the user shopping and the token about his login status.
 */
data class CheckoutUser (
        val token:     Token  = Token.Unlogged,
        val firstName: String = "",
        val lastName:  String = "",
        val email:     String = "",
        val phone:     String = ""
) {
    /**
     * Any token other than Unlogged, including new subtypes, counts as logged.
     */
    val isLogged: Boolean
        get() = token !is Token.Unlogged
}
