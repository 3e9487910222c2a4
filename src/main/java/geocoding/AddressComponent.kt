/*
 * One address part: its long name and the type tags used to find it.
 */
package geocoding

data class AddressComponent(var long_name: String? = null, var types: List<String>? = null)
