package ui.user.orders

/**
 * Identity mapper for Int values.
 */
val IntIdentity: (Int) -> Int = { it }
