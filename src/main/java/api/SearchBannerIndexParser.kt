package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.int

/**
 * Example: 1 gives index 0, 3 gives 2, and 0 or -5 give 0.
 */
internal object SearchBannerIndexParser : (Json) -> Int {
    override fun invoke(it: Json): Int {
        // 1-based position to 0-based index; negative results become 0
        return (it.int - 1).takeIf { index -> index >= 0 } ?: 0
    }
}
