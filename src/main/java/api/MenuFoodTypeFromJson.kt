/*
 * Maps a menu food type Json node to FoodType by passing its nullable string to parseFoodType.
 */
package api

import model.FoodType
import model.parseFoodType
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.nullString

internal object MenuFoodTypeFromJson : (Json) -> FoodType {
    override fun invoke(it: Json): FoodType {
        return parseFoodType(it.nullString)
    }
}
