package api

import model.Action
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullString

internal object ActionParser : (Json) -> Action {
    override fun invoke(it: Json): Action {
        return Action(
            name = it["name"].nullString,
            url = it["url"].nullString ?: defaultImage,
        )
    }
}
