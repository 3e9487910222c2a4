/*
 * Immutable address of street, street number, city and postcode, all non-null strings.
 */
package model

data class RestaurantContact(
    val street: String,
    val streetNumber: String,
    val city: String,
    val postcode: String
)
