/*
 * Lists four card types whose lowercase constant names are also their name() strings.
 */
package model

enum class CardType {
    visaelectron,
    maestro,
    visa,
    mastercard,
}
