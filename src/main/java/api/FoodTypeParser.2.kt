/*
 * Reads the Json node itself as a nullable string and passes it to parseFoodType.
 */
package api

import model.FoodType
import model.parseFoodType
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.getNullString

internal object FoodTypeParser : (Json) -> FoodType {

    override fun invoke(it: Json): FoodType {
        return parseFoodType(it.getNullString())
    }
}
