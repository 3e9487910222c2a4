/*
 * Adds comparison and arithmetic operators to Money, each working on its BigDecimal value and
 * wrapping results in new Money.
 */
package model

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Throws NumberFormatException if the string is not a valid decimal.
 */
fun Money(value: String): Money = Money(BigDecimal(value))

/**
 * BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare equal.
 */
operator fun Money.compareTo(other: Money): Int {
    return value.compareTo(other.value)
}

operator fun Money.minus(other: Money): Money {
    val newValue = value.subtract(other.value)
    return Money(newValue)
}

operator fun Money.plus(other: Money): Money {
    val newValue = value.add(other.value)
    return Money(newValue)
}

operator fun Money.div(divider: Int): Money {
    // Keeps the dividend's scale, so 10.00 / 3 gives 3.33; divider 0 throws.
    val newValue = value.divide(BigDecimal(divider), RoundingMode.HALF_EVEN)
    return Money(newValue)
}

operator fun Money.times(other: Money): Money {
    val newValue = value.multiply(other.value)
    return Money(newValue)
}

operator fun Money.times(other: Int): Money {
    val newValue = value.multiply(BigDecimal.valueOf(other.toLong()))
    return Money(newValue)
}
