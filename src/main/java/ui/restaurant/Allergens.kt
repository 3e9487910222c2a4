/*
 * Builds the allergen list screen from a bundled JSON asset, using the section for the chosen app
 * language. Each key and its text in that section become one numbered list row. alergens sets the
 * toolbar title, reads the asset and hands the rows to the recycler; any failure replaces the list
 * with a single error row.
 */
package ui.restaurant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import app.chosenAppLanguage

import com.google.gson.JsonParser

import common.ListItemVB
import common.activity
import common.item
import common.preferences
import common.string
import common.toHtml
import common.visibleIf

import sk.evlenex.bistro.R
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.keys
import sk.evlenex.bistro.bistroapi.string
import sk.evlenex.bistro.databinding.AllergensBinding
import sk.evlenex.bistro.databinding.RestaurantAllergenItemBinding
import sk.evlenex.bistro.databinding.RestaurantAllergensErrorBinding

fun AllergensBinding.alergens() {
    with(root) {
        toolbar.toolbarHome.title = string(R.string.restaurant_allergens_title)

        try {
            // The asset's top level must hold one object per language, keyed by the name that
            // getLocalizedAllergensName returns.
            val allergensJSON = JsonParser.parseReader(context.assets.open("allergens.json").bufferedReader()).run {
                get(activity.getLocalizedAllergensName())
            }
            val allergenNumberNames = allergensJSON.keys.mapIndexed { index, number ->
                showAllergen(
                    number, allergensJSON[number].string, isLast = index == allergensJSON.keys.size - 1
                )
            }
            allergensRecycler.show(allergenNumberNames)
        } catch (t: Throwable) {
            allergensRecycler.show(listOf(item(RestaurantAllergensErrorBinding::inflate)))
            t.printStackTrace()
        }
    }
}

/**
 * Any language other than sk and cs falls back to the English section.
 */
private fun Activity.getLocalizedAllergensName() = when (preferences.chosenAppLanguage) {
    "sk" -> "allergens_SK"
    "cs" -> "allergens_CS"
    else -> "allergens_EN"
}

private fun showAllergen(number: String, allergenName: String, isLast: Boolean): ListItemVB = item(RestaurantAllergenItemBinding::inflate) {
    allergensNumber.text = number
    allergensName.text = allergenName.toHtml()

    dividerBottom.root.visibleIf(isLast)
}

fun View.startAllergens() = context.startAllergens()
fun Context.startAllergens() = startActivity(Intent(this, AllergensActivity::class.java))
