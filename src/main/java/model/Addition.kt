/*
 * One add-on with its attribute and category ids, price, allergens, deposit details and
 * age-restriction flag.
 */
package model

data class Addition(
    val id: Long,
    val id_attribute: Long,
    val categoryId: Long,
    val name: String,
    val price: Money,
    val allergens: String?,
    val depositPrice: String,
    val depositQuantity: Int,
    val ageRestricted: Boolean
)
