/*
 * Turns one day's JSON into a pair of its dayName and its list of interval strings, each read by
 * IntervalStringParser.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.string

internal object DayScheduleParser : (Json) -> Pair<String, List<String>> {
    override fun invoke(it: Json): Pair<String, List<String>> {
        return it["dayName"].string to it["intervals"].mapItems(IntervalStringParser)
    }
}
