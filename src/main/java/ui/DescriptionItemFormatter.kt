/*
 * Formats a name and a count; for example ("Soup", 2) becomes "Soup (2x)".
 */
package ui

import kotlin.Pair

val DescriptionItemFormatter = { data: Pair<String, Int> -> "${data.first} (${data.second}x)" }
