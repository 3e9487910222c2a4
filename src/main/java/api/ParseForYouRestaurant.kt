/*
 * Builds a RestaurantForYou from one recommended restaurant object: its name, image, sefName, and
 * its open and preorder flags.
 */
package api

import model.RestaurantForYou
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getBool
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a recommended restaurant from the "for you" section. */
object ParseForYouRestaurant: (Json) -> RestaurantForYou {
    /**
     * The arguments are positional, so their order must match RestaurantForYou: name, image,
     * sefName, isOpened, canPreorder.
     */
    override fun invoke(res: Json) = RestaurantForYou(
        res.get("name").getString(),
        res.get("image").nullableImageUrl,
        res.get("sefName").getString(),
        res.get("isOpened").getBool(),
        res.get("canPreorder").getBool(),
    )
}
