/*
 * Builds an Action from JSON, taking text from name and image from url, falling back to
 * defaultImage when url yields null.
 */
package api

import model.Action
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullString

internal object ActionParser : (Json) -> Action {
    override fun invoke(it: Json): Action {
        return Action(
            text = it["name"].nullString,
            image = it["url"].nullString ?: defaultImage,
        )
    }
}
