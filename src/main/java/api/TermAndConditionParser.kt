/*
 * Builds a TermAndCondition by reading the title, text and section keys as strings.
 */
package api

import model.TermAndCondition
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getString

internal object TermAndConditionParser : (Json) -> TermAndCondition {

    override fun invoke(it: Json): TermAndCondition {
        // All three fields use getString, and no fallback value is supplied here.
        return TermAndCondition(
            title = it["title"].getString(),
            text = it["text"].getString(),
            section = it["section"].getString()
        )
    }
}
