/*
 * Holds one delivery location's key, flags and optional coordinates, and can report whether it is
 * the user's own address or convert itself to a restaurant locality.
 */
package model

data class DeliveryLocality(val id: Long?,
                            val name: String,
                            val locality: DeliveryLocalityKey,
                            val orderable: Boolean,
                            val specification: String?,
                            val selectedName: String,
                            val specificationRequired: Boolean,
                            val alias: String?,
                            val inactive: String?,
                            val latLon: LatLon?,
                            val isTakeaway: Boolean?,
                            val municipality: String?) {
    /**
     * True only when the key's ref is myAddress; a null ref gives false.
     */
    fun isMyAddress(): Boolean {
        return locality.ref == LocalityType.myAddress
    }

    /**
     * Hands this whole object to the RestaurantLocality.Locality constructor.
     */
    fun toRestaurantLocality(): RestaurantLocality.Locality = RestaurantLocality.Locality(this)
}
