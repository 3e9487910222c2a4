package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.getString

/** Reads a JSON value as a string. */
object ParseCartString: (Json) -> String {
    /**
     * Named object so it can be passed wherever a (Json) -> String is expected.
     */
    override fun invoke(it: Json): String = it.getString()
}
