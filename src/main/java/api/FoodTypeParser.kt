/*
 * Reads the JSON value itself, not a field, as a nullable string and lets parseFoodTypeRest turn
 * it into a FoodType or null.
 */
package api

import model.FoodType
import model.parseFoodTypeRest
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.nullString

private object FoodTypeParser : (Json) -> FoodType? {
    override fun invoke(it: Json): FoodType? {
        return parseFoodTypeRest(it.nullString)
    }
}
