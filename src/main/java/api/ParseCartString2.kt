package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.getString

/** Reads a JSON value as a string. */
object ParseCartString2: (Json) -> String {
    /**
     * Same body as ParseCartString; changing one does not change the other.
     */
    override fun invoke(it: Json): String = it.getString()
}
