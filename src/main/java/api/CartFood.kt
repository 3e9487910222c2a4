/*
 * Holds one cart line: a food with its price, quantity, category and deposit details.
 */
package api

import model.FoodId
import model.Money

data class CartFood(
        val id: FoodId,
        val name: String,
        val price: Money,
        val description: String?,
        val quantity:Int,
        val categoryId:Long,
        val countInMinOrder:Boolean,
        val categoryName:String?,
        val depositPrice: String,
        val depositQuantity: Int
)
