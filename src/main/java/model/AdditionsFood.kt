/*
 * Food summary with id, name and price, plus nullable description, categorySef and cuisineSef.
 */
package model

data class AdditionsFood(
    val id: FoodId,
    val name: String,
    val price: Money,
    val description: String?,
    val categorySef: String?,
    val cuisineSef: String?
)
