/*
 * Identifies a locality by a searchable name and an optional type, and renders it as a JSON
 * parameter, as bracketed request pairs, or as a drawable icon.
 */
package model

import androidx.annotation.DrawableRes
import sk.evlenex.bistro.R
import sk.evlenex.bistro.bistroapi.JsonBuilder

data class DeliveryLocalityKey(val searchableName: String,
                               val ref: LocalityType?) {
    fun toParam(): String {
        val j = JsonBuilder()
        with(j) {
            "searchableName" .. searchableName
            // The ref key is written only when ref is non-null, using the enum constant's name.
            ref?.let { "ref" .. it.name }
        }

        return j.toString()
    }

    fun toRestParam(): List<Pair<String, String>> {
        // Unlike toParam, a null ref is not omitted here but sent as the text "null".
        return listOf(
            "location[searchableName]" to searchableName,
            "location[ref]" to ref.toString()
        )
    }

    @DrawableRes
    fun image(): Int {
        return when (ref) {
            LocalityType.myAddress -> R.drawable.ic_search_home
            // A null ref falls through to the street icon, like fakeResult.
            LocalityType.address, LocalityType.street, null, LocalityType.fakeResult
            -> R.drawable.ic_search_street
            LocalityType.district, LocalityType.citydistrict,
            LocalityType.area, LocalityType.municipality
            -> R.drawable.ic_search_district
        }
    }
}
