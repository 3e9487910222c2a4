/*
 * Two service kinds, restaurant or groceries, with capitalised constant names.
 */
package model

enum class ServiceType {
    Restaurant,
    Groceries
}
