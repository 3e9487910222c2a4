/*
 * One geocoding result with its address parts and formatted address, all nullable.
 */
package geocoding

data class Address(var address_components: List<AddressComponent>? = null, var formatted_address: String? = null)
