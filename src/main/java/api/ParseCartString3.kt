package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.getString

/** Reads a JSON value as a string. */
object ParseCartString3: (Json) -> String {
    /**
     * Same body as ParseCartString and ParseCartString2; each is edited separately.
     */
    override fun invoke(it: Json): String = it.getString()
}
