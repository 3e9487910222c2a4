/*
 * Builds a Promotion from a promotion object's text, action and image fields.
 */
package api

import model.Promotion
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getString

/** Extracts promotion details from the "for you" section. */
object ParseForYouPromotion: (Json) -> Promotion {
    /**
     * Text and action use getString, while image is read through nullableImageUrl.
     */
    override fun invoke(prom: Json): Promotion =
        Promotion(
            prom.get("text").getString(),
            prom.get("action").getString(),
            prom.get("image").nullableImageUrl
        )
}
