package api

import model.RestaurantForYou
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getBool
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a recommended restaurant from the "for you" section. */
object ParseForYouRestaurant: (Json) -> RestaurantForYou {
    /**
     * Arguments are positional: name, image, sefName, isOpened, canPreorder. Swapping the two
     * booleans would still compile.
     */
    override fun invoke(res: Json) = RestaurantForYou(
        getString(get(res, "name")),
        getNullableImageUrl(get(res, "image")),
        getString(get(res, "sefName")),
        getBool(get(res, "isOpened")),
        getBool(get(res, "canPreorder")),
    )
}
