/*
 * Reads a JSON value as a string; DayScheduleParser uses it for each interval.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.string

internal object IntervalStringParser : (Json) -> String {
    override fun invoke(it: Json): String {
        return it.string
    }
}
