/*
 * Names the kinds of place or address a locality can be.
 */
package model

enum class LocalityType {
    area,
    citydistrict,
    district,
    fakeResult,
    street,
    address,
    municipality,
    myAddress
}
