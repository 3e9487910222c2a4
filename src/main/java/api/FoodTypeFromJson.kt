/*
 * Maps a Json node's nullable string through parseFoodType; a null string is passed to
 * parseFoodType unchanged.
 */
package api

import model.FoodType
import model.parseFoodType
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.nullString

/**
 * Converts Json to [FoodType]
 */
internal object FoodTypeFromJson : (Json) -> FoodType {
    override fun invoke(it: Json): FoodType {
        return parseFoodType(it.nullString)
    }
}
