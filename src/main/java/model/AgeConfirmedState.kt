/*
 * Defines the three age-confirmation states that AgeConfirmed records.
 */
package model

enum class AgeConfirmedState {
    NotConfirmed, Confirmed, NoAlcoholicProduct
}
