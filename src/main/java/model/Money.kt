package model

import java.math.BigDecimal

/**
 * An amount in euros; arithmetic and comparison are in Model.kt.
 */
data class Money(val value: BigDecimal)
