package ui.user.orders

/**
 * Identity mapper for Int values.
 */
val IntIdentity2: (Int) -> Int = { it }
