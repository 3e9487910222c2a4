/*
 * Lists four merchandise kinds, from restaurants to convenience stores and Other.
 */
package model

enum class MerchandiseType {
    Restaurant,
    Groceries,
    ConvenienceStore,
    Other
}
