/*
 * Maps a JSON entry to a Faq, reading "title" and "text" with the non-null string accessor.
 */
package api

import model.Faq
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.string

internal object FaqParser : (Json) -> Faq {
    override fun invoke(it: Json): Faq {
        return Faq(
            title = it["title"].string,
            text = it["text"].string
        )
    }
}
